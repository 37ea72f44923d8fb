// Stand-in for Fabric Loader's API (see README): a "main" entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}

// Stand-in for Fabric Loader's API (see README): a "client" entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}

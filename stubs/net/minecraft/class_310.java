// Stand-in for the game (see README): the client: its player (the server's player object), options, the
// open screen, sounds and music; its tick runs the music tracker, the sounds and END_CLIENT_TICK.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public class_1657 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_465<?> field_1755;
    private final class_1144 soundManager = new class_1144();
    private final class_1142 musicTracker = new class_1142(this);

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1142 method_1538() {
        return musicTracker;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        musicTracker.method_18669();
        soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}

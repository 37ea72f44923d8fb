// Stand-in for the game (see README): the server: one world, the player list, a tick counter.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private int ticks;
    /** Whether players may hurt each other. */
    public boolean pvp = true;

    public MinecraftServer() {
        worlds.put(class_1937.field_25179, new class_3218(class_1937.field_25179));
    }

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public void execute(Runnable task) {
        // Runs at once on the caller's thread; the game queues tasks sent from other threads.
        task.run();
    }

    public void tick() {
        ticks++;
        worlds.values().forEach(class_3218::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}

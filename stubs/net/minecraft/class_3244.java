// Stand-in for the game (see README): the server side of a player's connection; only teleports.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        player.method_5808(x, y, z, yaw, pitch);
    }
}

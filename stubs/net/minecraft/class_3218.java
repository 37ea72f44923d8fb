// Stand-in for the game (see README): the server's world; its tick advances time and ticks the entities.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key) {
        super(key, false);
    }

    public int method_65096(class_2400 particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        event("particles " + particle.name() + " x" + count);
        return count;
    }

    /** Advances time, ticks every entity, then drops removed ones and dead mobs. */
    public void tick() {
        time++;
        for (class_1297 entity : java.util.List.copyOf(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(e -> e.method_31481() || (e instanceof class_1309 living && !(e instanceof class_1657) && living.method_29504()));
    }
}

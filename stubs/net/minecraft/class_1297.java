// Stand-in for the game (see README): an entity: position, velocity, box, UUID, world, rotation, age.
package net.minecraft;

import java.util.UUID;

/**
 * A base entity holding position, velocity, rotation, a removed flag and an age counter; ids count
 * up from one for each entity created, and its box and eye height come from its type's width and
 * height.
 */
public abstract class class_1297 {
    private static int nextId;

    private final class_1299<?> type;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random = class_5819.method_43047();
    private class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean removed;
    private boolean noGravity;
    public int field_6012;
    public double field_6017;
    public boolean field_64356;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_73183() {
        return world;
    }

    void setWorld(class_1937 world) {
        this.world = world;
    }

    public class_243 method_73189() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public double method_23320() {
        return pos.field_1351 + type.height() * 0.85;
    }

    public float method_17682() {
        return type.height();
    }

    public class_243 method_23312() {
        return new class_243(Math.floor(pos.field_1352), Math.floor(pos.field_1351 - 0.2), Math.floor(pos.field_1350));
    }

    public class_238 method_5829() {
        double half = type.width() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + type.height(), pos.field_1350 + half);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.pos = new class_243(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setPosition(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /** The look vector from pitch and yaw (yaw 0 looks along +z). */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored here; in the game this method interpolates pitch and yaw between
        // the last and current tick by tickDelta.
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_3419 method_5634() {
        return class_3419.field_15254;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    public void method_5773() {
        field_6012++;
    }
}

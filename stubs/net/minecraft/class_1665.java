// Stand-in for the game (see README): a projectile. Spawned at its owner's eyes; each tick it moves by its
// velocity and hits the first living entity (not its owner) whose box its path crosses.
package net.minecraft;

/**
 * A projectile that falls each tick and strikes the nearest living entity, other than its owner,
 * along its path.
 */
public abstract class class_1665 extends class_1297 {
    public class_1666 field_7572 = class_1666.field_7593;
    private double damage = 2.0;
    private class_1297 owner;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack,
            class_1799 weapon) {
        this(type, world);
        this.owner = owner;
        setPosition(new class_243(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321()));
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public double method_7448() {
        return damage;
    }

    protected abstract class_1799 method_57314();

    @Override
    public void method_5773() {
        super.method_5773();
        // No air drag here; the game also slows arrows by a factor each tick.
        if (!method_5740()) method_18799(method_18798().method_1031(0, -0.05, 0));
        class_243 from = method_73189();
        class_243 to = from.method_1019(method_18798());
        class_1309 hit = null;
        double nearest = Double.MAX_VALUE;
        class_238 swept = method_5829().method_1009(Math.abs(method_18798().field_1352) + 1, Math.abs(method_18798().field_1351) + 1,
                Math.abs(method_18798().field_1350) + 1);
        for (class_1309 entity : method_73183().method_8390(class_1309.class, swept, e -> e != owner && e.method_5805())) {
            var point = entity.method_5829().method_1014(0.3).method_992(from, to);
            if (point.isPresent() && point.get().method_1020(from).method_1027() < nearest) {
                nearest = point.get().method_1020(from).method_1027();
                hit = entity;
            }
        }
        if (hit != null) method_7454(new class_3966(hit));
        if (!method_31481()) setPosition(to);
    }

    /** The base hit deals speed x damage. */
    protected void method_7454(class_3966 hit) {
        if (hit.method_17782() instanceof class_1309 target && method_73183() instanceof class_3218 world) {
            // Not rounded here; the game rounds speed x damage up to a whole number.
            float amount = (float) (method_18798().method_1033() * damage);
            if (target.method_64397(world, new class_1282("arrow", owner), amount)) {
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), method_7440(),
                        class_3419.field_15254, 1.0f, 1.0f);
            }
        }
    }

    protected void method_24920(class_3965 hit) {
    }

    protected boolean method_34713(class_1657 player) {
        return field_7572 == class_1666.field_7593;
    }

    protected class_3414 method_7440() {
        return class_3417.field_15075;
    }

    public enum class_1666 {
        field_7592, // disallowed
        field_7593  // allowed
    }
}

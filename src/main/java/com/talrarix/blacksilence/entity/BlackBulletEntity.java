package com.talrarix.blacksilence.entity;

import com.talrarix.blacksilence.ModEntities;
import com.talrarix.blacksilence.ModItems;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3856;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Bullet that keeps a constant speed: shoot stores a unit direction in flight, and method_5773
 * scales it by SPEED and reapplies it through method_18799 on every tick, so the velocity left by
 * the superclass tick is overwritten. The per-tick work runs only when method_73183 is a
 * class_3218, and once field_6012 passes MAX_LIFE the bullet calls method_31472. An entity hit
 * first rescales the stored damage by the bullet's current speed, then runs the superclass hit;
 * both hit paths end with method_31472.
 */
public class BlackBulletEntity extends class_1665 implements class_3856 {
    private static final int MAX_LIFE = 12;
    private static final double SPEED = 1.5;

    /**
     * Stays zero until shoot runs, and method_5773 skips reapplying velocity while it is zero, so
     * a bullet built with the first constructor keeps whatever motion the superclass gives it.
     */
    private class_243 flight = class_243.field_1353;
    private float damage = 1.0f;

    public BlackBulletEntity(class_1299<? extends BlackBulletEntity> entityType, class_1937 level) {
        super(entityType, level);
        method_5875(true);
    }

    public BlackBulletEntity(class_1937 level, class_1309 owner, class_1799 stack, float damage) {
        super(ModEntities.BLACK_BULLET, owner, level, stack, null);
        method_5875(true);
        // Kept apart from method_7438 so that method_7454 always divides the value given at
        // construction, not a value already rescaled by an earlier call.
        this.damage = damage;
        method_7438(damage);
        this.field_7572 = class_1666.field_7592;
    }

    public void shoot(class_243 movement) {
        // The direction is normalized, so only the direction of the caller's vector counts; its
        // length is replaced by SPEED.
        this.flight = movement.method_1029();
        method_18799(this.flight.method_1021(SPEED));
        this.field_64356 = true;
    }

    @Override
    public class_1799 method_7495() {
        return method_57314();
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(ModItems.BLACK_BULLET);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_73183() instanceof class_3218 level)) {
            return;
        }

        // Reapplying the same vector each tick is what holds the speed at 1.5 until the bullet
        // hits something or reaches MAX_LIFE.
        if (!this.flight.equals(class_243.field_1353)) {
            method_18799(this.flight.method_1021(SPEED));
        }
        level.method_65096(class_2398.field_11251,
                method_23317(),
                method_23318(),
                method_23321(),
                1, 0.02, 0.02, 0.02, 0.0);

        if (this.field_6012 > MAX_LIFE) {
            method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 hit) {
        // The divisor is the current speed, floored at 0.2 so it can never be zero: at the steady
        // speed of 1.5 a stored damage of 0.9 becomes 0.6, while at a speed below 0.2 it becomes
        // 0.9 / 0.2 = 4.5.
        method_7438(this.damage / Math.max(0.2, method_18798().method_1033()));
        super.method_7454(hit);
        method_31472();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        super.method_24920(hit);
        method_31472();
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        return false;
    }

    @Override
    protected class_3414 method_7440() {
        return class_3417.field_15075.comp_349();
    }
}

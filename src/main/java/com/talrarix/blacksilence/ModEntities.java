/*
 * Holds the single projectile entity type, which is built and registered in one static
 * initializer. That initializer runs the first time ModEntities is touched.
 */
package com.talrarix.blacksilence;

import com.talrarix.blacksilence.entity.BlackBulletEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Registered entity types for Black Silence projectiles. */
public final class ModEntities {
    private ModEntities() {}

    /** Black Pistol bullet projectile. */
    public static final class_1299<BlackBulletEntity> BLACK_BULLET = class_2378.method_10230(
            class_7923.field_41177,
            BlackSilenceMod.id("black_bullet"),
            class_1299.class_1300.<BlackBulletEntity>method_5903(BlackBulletEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f)
                    .method_27299(8)
                    .method_5905(class_5321.method_29179(class_7924.field_41266,
                            BlackSilenceMod.id("black_bullet"))));

    public static void init() {
        // Touches static fields to ensure registration happens.
    }
}

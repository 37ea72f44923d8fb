package com.talrarix.blacksilence.item;

import com.talrarix.blacksilence.api.Workshop;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

/**
 * Workshop weapon whose hit adds a shockwave. After the shared use charge, on a class_3218 it
 * plays effects at the target and deals WAVE_DAMAGE to every other living entity within
 * WAVE_RADIUS of the target's box, using one damage source tied to the attacker. Only entities
 * that took damage are pushed outward from the target. Three particle bursts are spawned at the
 * target afterwards.
 */
public class GreatswordItem extends WorkshopWeaponItem {
    private static final double WAVE_RADIUS = 4.0;
    private static final float WAVE_DAMAGE = 6.0f;

    public GreatswordItem(class_1792.class_1793 settings, Workshop workshop) {
        super(settings, workshop);
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The use is charged before the class_3218 check, so the stack's uses drop on every side
        // and not only where the wave runs.
        super.method_7873(stack, target, attacker);
        if (!(attacker.method_73183() instanceof class_3218 level)) {
            return;
        }

        class_243 center = target.method_73189();
        // Players get a source from method_48802 and other attackers one from method_48812; it is
        // built once and reused for every entity in the wave.
        class_1282 source = attacker instanceof class_1657 player
                ? player.method_48923().method_48802(player)
                : attacker.method_48923().method_48812(attacker);
        level.method_20290(2013, target.method_23312(), 750);
        level.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                class_3417.field_49924, attacker.method_5634(), 1.5f, 0.6f);

        // The attacker and the struck target are both excluded, so the target takes only the
        // normal hit and not WAVE_DAMAGE on top of it.
        for (class_1309 entity : level.method_8390(class_1309.class, target.method_5829().method_1014(WAVE_RADIUS),
                nearby -> nearby != attacker && nearby != target && nearby.method_5805())) {
            // Knockback depends on method_64397 returning true, so an entity that took no damage
            // is not pushed.
            if (entity.method_64397(level, source, WAVE_DAMAGE)) {
                class_243 push = entity.method_73189().method_1020(center);
                class_243 horizontal = new class_243(push.field_1352, 0.0, push.field_1350);
                // An entity almost straight above or below the center has no horizontal direction
                // to push along, so it is skipped.
                if (horizontal.method_1027() > 0.0001) {
                    // Adds 1.2 along the horizontal direction away from the center plus 0.4
                    // upward: an entity 3 blocks east of the center gains (1.2, 0.4, 0).
                    entity.method_18799(entity.method_18798().method_1019(
                            horizontal.method_1029().method_1021(1.2).method_1031(0.0, 0.4, 0.0)));
                    entity.field_64356 = true;
                }
            }
        }

        level.method_65096(class_2398.field_11236,
                center.field_1352, center.field_1351 + 0.4, center.field_1350,
                4, 1.2, 0.2, 1.2, 0.0);
        level.method_65096(class_2398.field_11205,
                center.field_1352, center.field_1351 + 0.6, center.field_1350,
                30, 2.0, 0.4, 2.0, 0.4);
        level.method_65096(class_2398.field_11227,
                center.field_1352, center.field_1351 + 0.3, center.field_1350,
                8, 1.5, 0.1, 1.5, 0.0);
    }
}

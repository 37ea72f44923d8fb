package com.talrarix.blacksilence.item;

import com.talrarix.blacksilence.api.Workshop;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;

/**
 * Workshop weapon whose hit charges one use and then throws the target away from the attacker,
 * adding 2.4 along the horizontal line between them and 0.45 upward to the target's velocity.
 * There is no side check, so the push runs on both sides.
 */
public class PairedBladesItem extends WorkshopWeaponItem {
    public PairedBladesItem(class_1792.class_1793 settings, Workshop workshop) {
        super(settings, workshop);
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        super.method_7873(stack, target, attacker);

        class_243 direction = target.method_73189().method_1020(attacker.method_73189());
        class_243 horizontal = new class_243(direction.field_1352, 0.0, direction.field_1350);
        // When the target stands almost directly above or below the attacker there is no
        // horizontal direction to push along, so only the use charge happens.
        if (horizontal.method_1027() <= 0.0001) {
            return;
        }

        target.method_18799(target.method_18798().method_1019(
                horizontal.method_1029().method_1021(2.4).method_1031(0.0, 0.45, 0.0)));
        target.field_64356 = true;
    }
}

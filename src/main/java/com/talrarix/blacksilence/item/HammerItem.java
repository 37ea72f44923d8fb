package com.talrarix.blacksilence.item;

import com.talrarix.blacksilence.api.Workshop;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_9362;

/**
 * Workshop hammer built on class_9362 that uses WorkshopWeaponItem's static helpers for its use
 * tally, ticking and tooltip. On a class_3218 a hit plays effects at the target and shoves every
 * other living entity within 3.5 of the target's box away from it without damaging them. It then
 * sets the attacker's velocity along class_2350.class_2351.field_11052 to 0.01. The use is charged
 * after that on every side, and method_58403 always returns 0.
 */
public class HammerItem extends class_9362 {
    private final Workshop workshop;

    public HammerItem(class_1792.class_1793 settings, Workshop workshop) {
        super(settings);
        this.workshop = workshop;
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Unlike WorkshopMaceItem, this override does not call the superclass method_7873.
        if (attacker.method_73183() instanceof class_3218 level) {
            level.method_20290(2013, target.method_23312(), 750);
            level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_49924, attacker.method_5634(), 1.2f, 0.7f);
            level.method_60511(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15152, attacker.method_5634(), 0.6f, 1.6f);

            level.method_8390(class_1309.class, target.method_5829().method_1014(3.5),
                    entity -> entity != attacker && entity != target && entity.method_5805())
                    .forEach(entity -> {
                        // Unlike the greatsword, the push does not depend on damage: every entity
                        // that passes the filter is moved.
                        class_243 push = entity.method_73189().method_1020(target.method_73189());
                        class_243 horizontal = new class_243(push.field_1352, 0.0, push.field_1350);
                        // An entity almost straight above or below the target has no horizontal
                        // direction and is left alone; the others gain 0.7 outward and 0.25
                        // upward.
                        if (horizontal.method_1027() > 0.0001) {
                            entity.method_18799(entity.method_18798().method_1019(
                                    horizontal.method_1029().method_1021(0.7).method_1031(0.0, 0.25, 0.0)));
                            entity.field_64356 = true;
                        }
                    });

            attacker.method_18799(attacker.method_18798().method_38499(class_2350.class_2351.field_11052, 0.01));
        }

        // This runs outside the class_3218 branch, so the tally drops on every side.
        WorkshopWeaponItem.consumeUse(stack, attacker, workshop);
    }

    @Override
    public float method_58403(class_1297 target, float baseAttackDamage, class_1282 damageSource) {
        return 0.0f;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 level, class_1297 entity, class_1304 slot) {
        // On each inventory tick this fills a missing use tally to maxUses and sets a spent
        // stack's count to 0.
        WorkshopWeaponItem.tickWorkshopItem(stack, workshop);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
            class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43469("tooltip.black_silence.workshop", workshop.displayName())
                .method_27692(class_124.field_1080));
        // Math.max shows a negative tally as 0.
        textConsumer.accept(class_2561.method_43469("tooltip.black_silence.uses",
                        Math.max(0, WorkshopWeaponItem.uses(stack)), workshop.maxUses())
                .method_27692(class_124.field_1054));
        textConsumer.accept(class_2561.method_43471("tooltip.black_silence.hammer")
                .method_27692(class_124.field_1061));
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}

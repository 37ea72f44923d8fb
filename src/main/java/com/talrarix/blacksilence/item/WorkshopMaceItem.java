package com.talrarix.blacksilence.item;

import com.talrarix.blacksilence.api.Workshop;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_9362;

/**
 * Workshop weapon built on class_9362 that keeps the superclass hit and adds WorkshopWeaponItem's
 * shared use accounting. Each hit charges one use, each inventory tick fills a missing tally or
 * empties a spent stack, and the tooltip shows the workshop name and remaining uses.
 */
public class WorkshopMaceItem extends class_9362 {
    private final Workshop workshop;

    public WorkshopMaceItem(class_1792.class_1793 settings, Workshop workshop) {
        super(settings);
        this.workshop = workshop;
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The superclass hit runs first and the use is charged after it; consumeUse reads only the
        // stack and attacker.
        super.method_7873(stack, target, attacker);
        WorkshopWeaponItem.consumeUse(stack, attacker, workshop);
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 level, class_1297 entity, class_1304 slot) {
        WorkshopWeaponItem.tickWorkshopItem(stack, workshop);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
            class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43469("tooltip.black_silence.workshop", workshop.displayName())
                .method_27692(class_124.field_1080));
        // This always shows a uses line, with no unlimited branch like WorkshopWeaponItem's;
        // Math.max shows a negative tally as 0.
        textConsumer.accept(class_2561.method_43469("tooltip.black_silence.uses",
                        Math.max(0, WorkshopWeaponItem.uses(stack)), workshop.maxUses())
                .method_27692(class_124.field_1054));
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}

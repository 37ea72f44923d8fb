package com.talrarix.blacksilence.item;

import com.talrarix.blacksilence.server.SanityManager;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Consumable that puts itself on a cooldown of 20 on use. When the level is a class_3218 and the
 * user a class_3222, it lowers distortion by 50 through SanityManager, plays a sound and particles
 * at eye height, removes one pill and gives back the item held in bottle.
 */
public class SanityPillItem extends class_1792 {
    public SanityPillItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The 20-tick cooldown is set on both sides, before the pill is used up: an emptied stack
        // is air.
        player.method_7357().method_62835(stack, 20);
        if (level instanceof class_3218 serverLevel && player instanceof class_3222 serverPlayer) {
            SanityManager.reduceDistortion(serverPlayer, 50.0f);
            serverLevel.method_60511(null, player.method_23317(), player.method_23320(), player.method_23321(),
                    class_3417.field_20613, class_3419.field_15248, 0.8f, 1.2f);
            serverLevel.method_65096(class_2398.field_11211,
                    player.method_23317(), player.method_23320(), player.method_23321(),
                    14, 0.3, 0.3, 0.3, 0.05);
            stack.method_7934(1);
            class_1799 bottle = new class_1799(class_1802.field_8469);
            // When the bottle cannot be put into the inventory, it goes to method_7328 instead of
            // being discarded.
            if (!player.method_31548().method_7394(bottle)) {
                player.method_7328(bottle, false);
            }
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
            class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("tooltip.black_silence.sanity_pill")
                .method_27692(class_124.field_1075));
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}

package com.talrarix.blacksilence.item;

import com.talrarix.blacksilence.api.Workshop;
import com.talrarix.blacksilence.entity.BlackBulletEntity;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Fires a bullet on use: on a class_3218 it rolls a damage from 0.5 upward, builds a
 * BlackBulletEntity owned by the player, aims it along method_5828, adds it to the level, plays a
 * sound at the player and charges one workshop use. The cooldown of 8 and the success result apply
 * whether or not that branch ran.
 */
public class BlackPistolItem extends WorkshopWeaponItem {
    public BlackPistolItem(class_1792.class_1793 settings) {
        super(settings, Workshop.ATELIER_LOGIC);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (level instanceof class_3218 serverLevel) {
            // The roll is halved and offset by 0.5, so a roll of 0.4 gives 0.7.
            float damage = 0.5f + player.method_59922().method_43057() * 0.5f;
            BlackBulletEntity bullet = new BlackBulletEntity(level, player, stack, damage);
            // shoot must run before the bullet is added, because flight is only set there and the
            // bullet's tick skips reapplying velocity while flight is zero.
            bullet.shoot(player.method_5828(1.0f));
            serverLevel.method_8649(bullet);
            serverLevel.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                    class_3417.field_14917, class_3419.field_15248, 0.5f, 1.8f);
            // Adds distortion and a glove tally for class_3222 players, lowers the stack's uses,
            // and starts the ATELIER_LOGIC cooldown when the uses reach zero.
            consumeUse(stack, player, workshop());
        }

        // This line sits outside the class_3218 branch, so it also runs on the other side.
        player.method_7357().method_62835(stack, 8);
        return class_1269.field_5812;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
            class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        super.method_67187(stack, context, displayComponent, textConsumer, type);
        textConsumer.accept(class_2561.method_43471("tooltip.black_silence.pistol")
                .method_27692(class_124.field_1054));
    }
}

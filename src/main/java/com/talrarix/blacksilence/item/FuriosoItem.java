package com.talrarix.blacksilence.item;

import com.talrarix.blacksilence.ModItems;
import com.talrarix.blacksilence.server.AtelierState;
import com.talrarix.blacksilence.server.FuriosoExecutor;
import com.talrarix.blacksilence.server.SanityManager;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Area attack consumed on use: on a class_3218 it gathers every living entity in a box around the
 * player, except the player and anything isFriendly accepts, and hands them to
 * FuriosoExecutor.start. Before starting, it resets the workshop tally on the field_6174 slot item
 * if that item is the Black Silence gloves, adds DISTORTION_COST distortion and removes one item
 * from the stack. If nothing qualifies, it only sends a message and spends nothing. On the other
 * side it returns success without acting.
 */
public class FuriosoItem extends class_1792 {
    private static final double RADIUS = 4.5;
    private static final double VERTICAL_RADIUS = 3.5;
    private static final float DISTORTION_COST = 40.0f;

    public FuriosoItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!(level instanceof class_3218 serverLevel)) {
            return class_1269.field_5812;
        }

        // The box grows by RADIUS on each horizontal side and by VERTICAL_RADIUS above and below:
        // a box 1 wide and 2 tall becomes 10 wide and 9 tall.
        class_238 box = player.method_5829().method_1009(RADIUS, VERTICAL_RADIUS, RADIUS);
        List<class_1309> targets = serverLevel.method_8390(class_1309.class, box,
                entity -> entity != player && entity.method_5805() && !isFriendly(player, entity));
        // Returning here, before the cost steps, means a use with no targets costs neither
        // distortion nor the item.
        if (targets.isEmpty()) {
            player.method_7353(class_2561.method_43471("message.black_silence.furioso_no_targets")
                    .method_27692(class_124.field_1054), true);
            return class_1269.field_5812;
        }

        class_1799 gloves = player.method_6118(class_1304.field_6174);
        if (gloves.method_31574(ModItems.BLACK_SILENCE_GLOVES)) {
            // The tally is reset before distortion is added and before the executor starts, so
            // every Furioso begins with the gloves' tally cleared.
            AtelierState.resetWorkshopUses(gloves);
        }
        SanityManager.addDistortion(player, DISTORTION_COST);
        stack.method_7934(1);
        FuriosoExecutor.start(serverLevel, (class_3222) player, targets);
        return class_1269.field_5812;
    }

    /**
     * A player counts as friendly when method_7256 returns false for them. A class_1321 counts as
     * friendly only when method_6181 holds and its owner's method_5667 equals the user's. Anything
     * else, including an owned class_1321 whose owner is null, is a target.
     */
    private static boolean isFriendly(class_1657 player, class_1309 entity) {
        if (entity instanceof class_1657 otherPlayer) {
            return !player.method_7256(otherPlayer);
        }
        if (entity instanceof class_1321 tameable && tameable.method_6181()) {
            class_1309 owner = tameable.method_35057();
            return owner != null && owner.method_5667().equals(player.method_5667());
        }
        return false;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
            class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Furioso's own lines come before the superclass lines.
        textConsumer.accept(class_2561.method_43471("tooltip.black_silence.furioso")
                .method_27692(class_124.field_1065));
        textConsumer.accept(class_2561.method_43471("tooltip.black_silence.furioso_uses")
                .method_27692(class_124.field_1054));
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}

package com.talrarix.blacksilence.item;

import com.talrarix.blacksilence.ModComponents;
import com.talrarix.blacksilence.ModItems;
import com.talrarix.blacksilence.api.Workshop;
import com.talrarix.blacksilence.server.AtelierState;
import com.talrarix.blacksilence.server.SanityManager;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Base workshop weapon and home of the use accounting that the hammer and mace classes reach
 * through its static methods. Uses live in the ModComponents.USES component on the stack: create
 * and tickWorkshopItem set it to maxUses, consumeUse lowers it by one per use and starts the
 * workshop cooldown when it hits zero, and tickWorkshopItem sets a spent stack's count to 0. A
 * workshop whose maxUses is 0 or less never gets the component and is shown as unlimited.
 */
public class WorkshopWeaponItem extends class_1792 {
    private final Workshop workshop;

    public WorkshopWeaponItem(class_1792.class_1793 settings, Workshop workshop) {
        super(settings);
        this.workshop = workshop;
    }

    public Workshop workshop() {
        return workshop;
    }

    /**
     * The component is added only for limited workshops, so an unlimited weapon's stack carries no
     * tally.
     */
    public static class_1799 create(Workshop workshop) {
        class_1799 stack = new class_1799(workshop.weapon());
        if (workshop.maxUses() > 0) {
            stack.method_57379(ModComponents.USES, workshop.maxUses());
        }
        return stack;
    }

    public static int uses(class_1799 stack) {
        // Gives 1 when the component is absent, so a stack with no tally never counts as spent;
        // isSpent also checks that the component is present.
        return stack.method_58695(ModComponents.USES, 1);
    }

    public static boolean isSpent(class_1799 stack) {
        return stack.method_57826(ModComponents.USES) && uses(stack) <= 0;
    }

    public static void consumeUse(class_1799 stack, class_1309 attacker, Workshop workshop) {
        // Distortion and the glove tally are charged on every hit by a class_3222, including hits
        // with unlimited workshops and stacks without a tally, because this runs before the limit
        // checks.
        if (attacker instanceof class_3222 serverPlayer) {
            SanityManager.addDistortion(serverPlayer, workshop.distortion());
            class_1799 gloves = serverPlayer.method_6118(class_1304.field_6174);
            if (gloves.method_31574(ModItems.BLACK_SILENCE_GLOVES)) {
                AtelierState.addWorkshopUse(gloves, workshop);
            }
        }

        // Unlimited workshops stop here, and so do stacks that lack the component; this path never
        // adds the component, only tickWorkshopItem and create do.
        if (workshop.maxUses() <= 0 || !stack.method_57826(ModComponents.USES)) {
            return;
        }

        // With 3 uses left, 2 is stored and the method returns; with 1 left, remaining is 0 and
        // control falls through to the zero case.
        int remaining = uses(stack) - 1;
        if (remaining > 0) {
            stack.method_57379(ModComponents.USES, remaining);
            return;
        }

        // This stores 0 rather than remaining, so a tally that was already 0 (remaining -1) stays
        // at 0.
        stack.method_57379(ModComponents.USES, 0);
        // The cooldown starts only for a class_1657 whose method_73183 is a class_3218; other
        // attackers just leave the tally at 0.
        if (attacker instanceof class_1657 player && player.method_73183() instanceof class_3218) {
            AtelierState.startCooldown(player, workshop);
        }
    }

    public static void tickWorkshopItem(class_1799 stack, Workshop workshop) {
        // This fills a tally that is missing on a limited workshop, so stacks made without create
        // still get one on their first tick.
        if (workshop.maxUses() > 0 && !stack.method_57826(ModComponents.USES)) {
            stack.method_57379(ModComponents.USES, workshop.maxUses());
        }
        if (isSpent(stack)) {
            // A spent stack's count is set to 0; because the fill step ran first, a newly filled
            // stack is never seen as spent in the same call.
            stack.method_7939(0);
        }
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        consumeUse(stack, attacker, workshop);
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 level, class_1297 entity, class_1304 slot) {
        tickWorkshopItem(stack, workshop);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
            class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43469("tooltip.black_silence.workshop", workshop.displayName())
                .method_27692(class_124.field_1080));
        // Limited workshops show remaining over maximum, with Math.max showing a negative tally as
        // 0; others show the unlimited line.
        if (workshop.maxUses() > 0) {
            textConsumer.accept(class_2561.method_43469("tooltip.black_silence.uses",
                            Math.max(0, uses(stack)), workshop.maxUses())
                    .method_27692(class_124.field_1054));
        } else {
            textConsumer.accept(class_2561.method_43471("tooltip.black_silence.unlimited")
                    .method_27692(class_124.field_1063));
        }
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
}

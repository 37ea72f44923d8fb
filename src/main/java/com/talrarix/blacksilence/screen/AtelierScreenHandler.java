/*
 * Builds a nine-slot menu whose slots show items rather than hold them. refreshDisplay reads the
 * unlock, charge and cooldown state stored on the gloves in the chest slot and on the player, then
 * writes one display stack per slot. Clicks on those slots never move items. From a server player
 * they go through handleWorkshopClick, which unlocks a workshop or the Furioso by taking materials
 * from the inventory, or hands out a weapon, and then redraws the display. The menu stays valid
 * only while the gloves are worn, and its display is cleared on close.
 */
package com.talrarix.blacksilence.screen;

import com.talrarix.blacksilence.ModItems;
import com.talrarix.blacksilence.ModScreenHandlers;
import com.talrarix.blacksilence.api.Workshop;
import com.talrarix.blacksilence.item.WorkshopWeaponItem;
import com.talrarix.blacksilence.server.AtelierState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3902;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * The Atelier menu: nine display-only slots, one per workshop plus the Furioso
 * slot (index 8). Nothing can be placed in or taken from them; a click on one
 * is intercepted in {@link #method_7593} and turned into an unlock or a weapon
 * grant on the server.
 */
public class AtelierScreenHandler extends class_1703 {
    /**
     * The grid in the constructor adds slots for container indices 0 to 8 whatever this value is,
     * and method_7593 treats every menu slot below it as a display slot.
     */
    private static final int DISPLAY_SIZE = Workshop.SLOT_COUNT;

    /** Display slot that offers the Furioso. */
    private static final int FURIOSO_SLOT = 8;

    /** Number of items needed to unlock the Furioso. */
    private static final int FURIOSO_COST = 2;

    private final class_1661 playerInventory;
    /**
     * Per-menu container for the display stacks; refreshDisplay overwrites it and method_7595
     * clears it.
     */
    private final class_1277 display = new class_1277(DISPLAY_SIZE);

    public AtelierScreenHandler(int syncId, class_1661 playerInventory, class_3902 data) {
        super(ModScreenHandlers.ATELIER, syncId);
        this.playerInventory = playerInventory;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Slots are numbered left to right, top to bottom, so row 1, column 2 becomes
                // index 5 at x 98, y 35. Adding them before the player inventory keeps menu slot
                // indices 0 to 8 on the display.
                method_7621(new DisplaySlot(display, col + row * 3, 62 + col * 18, 17 + row * 18));
            }
        }

        method_61624(playerInventory, 8, 84);

        // The display is filled here only when method_8608 on the player's world returns false;
        // other instances start with an empty display.
        if (!playerInventory.field_7546.method_73183().method_8608()) {
            refreshDisplay();
        }
    }

    /** Rebuilds every display slot from the current unlock and cooldown state. */
    public void refreshDisplay() {
        // Each slot resolves in a fixed order: a placeholder when no workshop has that index, then
        // locked, then cooling down, then the ready weapon.
        class_1657 player = playerInventory.field_7546;
        class_1799 chest = player.method_6118(class_1304.field_6174);

        for (int index = 0; index < DISPLAY_SIZE; index++) {
            if (index == FURIOSO_SLOT) {
                // Index 8 never goes through Workshop.byIndex.
                display.method_5447(index, furiosoStack(chest));
                continue;
            }
            Workshop workshop = Workshop.byIndex(index);
            if (workshop == null) {
                display.method_5447(index, placeholderStack());
            } else if (!AtelierState.isUnlocked(chest, workshop)) {
                display.method_5447(index, lockedStack(workshop));
            } else if (AtelierState.isOnCooldown(player, workshop)) {
                display.method_5447(index, cooldownStack(player, workshop));
            } else {
                display.method_5447(index, WorkshopWeaponItem.create(workshop));
            }
        }
        // method_7623 runs once after all nine slots are rewritten.
        method_7623();
    }

    /**
     * The Furioso slot shows the unlock cost while locked, then the charge
     * progress per workshop, and finally the ready Furioso.
     */
    private static class_1799 furiosoStack(class_1799 chest) {
        if (!AtelierState.isFuriosoUnlocked(chest)) {
            // Not unlocked yet: show the unlock cost.
            class_1799 reagent = new class_1799(class_1802.field_22020, FURIOSO_COST);
            reagent.method_57379(class_9334.field_49631,
                class_2561.method_43471("gui.black_silence.furioso_locked").method_27692(class_124.field_1061));
            reagent.method_57379(class_9334.field_49632, new class_9290(List.of(
                class_2561.method_43469("gui.black_silence.cost", FURIOSO_COST, class_1802.field_22020.method_63680()).method_27692(class_124.field_1080),
                class_2561.method_43471("gui.black_silence.click_to_unlock").method_27692(class_124.field_1063)
            )));
            return reagent;
        }

        class_1799 furioso = new class_1799(ModItems.FURIOSO);
        // These counts feed the charging name, for example 3 of 8 workshops charged; all is the
        // total number of workshops, not DISPLAY_SIZE.
        int charged = AtelierState.chargedWorkshops(chest);
        int all = Workshop.values().length;

        // The ready state takes precedence over the charging display and shows no per-workshop
        // lore.
        if (AtelierState.isFuriosoReady(chest)) {
            furioso.method_57379(class_9334.field_49631,
                class_2561.method_43471("gui.black_silence.furioso_ready").method_27692(class_124.field_1065));
            return furioso;
        }

        furioso.method_57379(class_9334.field_49631,
            class_2561.method_43469("gui.black_silence.furioso_charging", charged, all).method_27692(class_124.field_1054));

        List<class_2561> lore = new ArrayList<>();
        for (Workshop workshop : Workshop.values()) {
            int uses = AtelierState.workshopUses(chest, workshop);
            // Adds one lore line per workshop, such as "name: 2/N" where N is USES_REQUIRED,
            // styled field_1060 once uses reach USES_REQUIRED and field_1063 before that.
            lore.add(class_2561.method_43470(workshop.displayName() + ": " + uses + "/" + AtelierState.USES_REQUIRED)
                .method_27692(uses >= AtelierState.USES_REQUIRED ? class_124.field_1060 : class_124.field_1063));
        }
        furioso.method_57379(class_9334.field_49632, new class_9290(lore));
        return furioso;
    }

    /** Shown for a slot index that has no workshop. */
    private static class_1799 placeholderStack() {
        class_1799 placeholder = new class_1799(class_1802.field_8077);
        placeholder.method_57379(class_9334.field_49631,
            class_2561.method_43471("gui.black_silence.unknown").method_27692(class_124.field_1063));
        return placeholder;
    }

    private static class_1799 lockedStack(Workshop workshop) {
        class_1792 cost = workshop.costItem();
        // A null cost shows the field_8077 item. Otherwise the shown count is capped at 64 while
        // the lore keeps the full cost, so a cost of 100 shows a stack of 64 with 100 in the lore.
        class_1799 locked = cost == null ? new class_1799(class_1802.field_8077) : new class_1799(cost, Math.min(64, workshop.costCount()));
        locked.method_57379(class_9334.field_49631,
            class_2561.method_43469("gui.black_silence.locked", workshop.displayName()).method_27692(class_124.field_1061));

        List<class_2561> lore = new ArrayList<>();
        // Workshops without a cost item get only the click hint.
        if (cost != null) {
            lore.add(class_2561.method_43469("gui.black_silence.cost", workshop.costCount(), cost.method_63680())
                .method_27692(class_124.field_1080));
        }
        lore.add(class_2561.method_43471("gui.black_silence.click_to_unlock").method_27692(class_124.field_1063));
        locked.method_57379(class_9334.field_49632, new class_9290(lore));
        return locked;
    }

    private static class_1799 cooldownStack(class_1657 player, Workshop workshop) {
        // The remaining seconds are read once per refresh, so the number changes only when
        // refreshDisplay runs again: every tenth server tick from ModNetworking, or after a click.
        class_1799 cooling = WorkshopWeaponItem.create(workshop);
        cooling.method_57379(class_9334.field_49631,
            class_2561.method_43469("gui.black_silence.cooldown", workshop.displayName(), AtelierState.remainingSeconds(player, workshop))
                .method_27692(class_124.field_1063));
        cooling.method_57379(class_9334.field_49641, false);
        return cooling;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Indices below DISPLAY_SIZE are the display slots. Returning before super means no click
        // type can move items into or out of them, and instances that are not server players
        // ignore the click.
        if (slotIndex >= 0 && slotIndex < DISPLAY_SIZE) {
            if (player instanceof class_3222 serverPlayer) {
                handleWorkshopClick(serverPlayer, slotIndex);
            }
            return;
        }
        super.method_7593(slotIndex, button, actionType, player);
    }

    private void handleWorkshopClick(class_3222 player, int index) {
        // Checks run in a fixed order: gloves, the Furioso slot, an unknown slot, then lock,
        // cooldown, an already carried weapon and finally the grant.
        class_1799 chest = player.method_6118(class_1304.field_6174);
        if (!chest.method_31574(ModItems.BLACK_SILENCE_GLOVES)) {
            player.method_7353(class_2561.method_43471("message.black_silence.no_gloves").method_27692(class_124.field_1061), true);
            // Without gloves the player also gets method_7346, and nothing is redrawn.
            player.method_7346();
            return;
        }

        if (index == FURIOSO_SLOT) {
            handleFuriosoClick(player, chest);
            // Every Furioso outcome is followed by a redraw, refusals included.
            refreshDisplay();
            return;
        }

        Workshop workshop = Workshop.byIndex(index);
        if (workshop == null) {
            player.method_7353(class_2561.method_43471("message.black_silence.unknown_slot").method_27692(class_124.field_1080), true);
            // An index with no workshop leaves the display unchanged.
            return;
        }

        if (!AtelierState.isUnlocked(chest, workshop)) {
            tryUnlock(player, chest, workshop);
        } else if (AtelierState.isOnCooldown(player, workshop)) {
            player.method_7353(class_2561.method_43469("message.black_silence.on_cooldown", workshop.displayName(),
                AtelierState.remainingSeconds(player, workshop)).method_27692(class_124.field_1061), true);
            // Cooldown and already-carried refusals return without redrawing, while a failed
            // unlock still falls through to the redraw.
            return;
        } else if (alreadyCarrying(player, workshop.weapon())) {
            player.method_7353(class_2561.method_43469("message.black_silence.already_carrying", workshop.displayName())
                .method_27692(class_124.field_1054), true);
            return;
        } else {
            giveWeapon(player, workshop);
            player.method_7353(class_2561.method_43469("message.black_silence.took", workshop.displayName())
                .method_27692(class_124.field_1060), true);
        }

        refreshDisplay();
    }

    private void tryUnlock(class_3222 player, class_1799 chest, Workshop workshop) {
        class_1792 cost = workshop.costItem();
        // A workshop with no cost item unlocks for free.
        if (cost == null) {
            AtelierState.unlock(chest, workshop);
            player.method_7353(class_2561.method_43469("message.black_silence.unlocked", workshop.displayName())
                .method_27692(class_124.field_1060), true);
            return;
        }

        // The full amount is checked before anything is taken, so a player short of materials
        // loses nothing.
        if (countItem(player, cost) < workshop.costCount()) {
            player.method_7353(class_2561.method_43469("message.black_silence.need_materials",
                workshop.costCount(), cost.method_63680()).method_27692(class_124.field_1061), true);
            return;
        }

        consumeItem(player, cost, workshop.costCount());
        // Unlock state is written to the chest stack only after payment.
        AtelierState.unlock(chest, workshop);
        player.method_7353(class_2561.method_43469("message.black_silence.unlocked", workshop.displayName())
            .method_27692(class_124.field_1060), true);
    }

    private void giveWeapon(class_3222 player, Workshop workshop) {
        class_1799 weapon = WorkshopWeaponItem.create(workshop);
        // A weapon that method_7394 does not accept is passed to method_7328.
        if (!player.method_31548().method_7394(weapon)) {
            player.method_7328(weapon, false);
        }

        // Dual workshops give a second copy: into slot field_6171 when the method_6079 stack is
        // empty, otherwise into the inventory, otherwise to method_7328.
        if (workshop.dual()) {
            class_1799 twin = WorkshopWeaponItem.create(workshop);
            if (player.method_6079().method_7960()) {
                player.method_5673(class_1304.field_6171, twin);
            } else if (!player.method_31548().method_7394(twin)) {
                player.method_7328(twin, false);
            }
        }
    }

    private boolean alreadyCarrying(class_1657 player, class_1792 weapon) {
        // Scans every inventory index, then also checks the method_6047 and method_6079 stacks.
        for (int index = 0; index < player.method_31548().method_5439(); index++) {
            if (player.method_31548().method_5438(index).method_31574(weapon)) {
                return true;
            }
        }
        return player.method_6047().method_31574(weapon) || player.method_6079().method_31574(weapon);
    }

    private void handleFuriosoClick(class_3222 player, class_1799 chest) {
        // First click pays the cost and unlocks the Furioso on the gloves.
        if (!AtelierState.isFuriosoUnlocked(chest)) {
            // The Furioso unlock costs FURIOSO_COST of field_22020, counted across the whole
            // inventory as for a workshop cost.
            if (countItem(player, class_1802.field_22020) < FURIOSO_COST) {
                player.method_7353(class_2561.method_43469("message.black_silence.need_materials",
                    FURIOSO_COST, class_1802.field_22020.method_63680()).method_27692(class_124.field_1061), true);
                return;
            }
            consumeItem(player, class_1802.field_22020, FURIOSO_COST);
            AtelierState.unlockFurioso(chest);
            player.method_7353(class_2561.method_43471("message.black_silence.furioso_unlocked")
                .method_27692(class_124.field_1065), true);
            // Unlocking does not also grant the weapon; a later click does that, once
            // isFuriosoReady is true.
            return;
        }

        if (!AtelierState.isFuriosoReady(chest)) {
            // The message receives the charged count, the total number of workshops and
            // USES_REQUIRED.
            player.method_7353(class_2561.method_43469("message.black_silence.furioso_not_ready",
                AtelierState.chargedWorkshops(chest), Workshop.values().length, AtelierState.USES_REQUIRED).method_27692(class_124.field_1054), true);
            return;
        }

        // No second Furioso is handed out while one is still carried.
        if (alreadyCarrying(player, ModItems.FURIOSO)) {
            player.method_7353(class_2561.method_43471("message.black_silence.furioso_already_carried")
                .method_27692(class_124.field_1054), true);
            return;
        }

        class_1799 furioso = new class_1799(ModItems.FURIOSO);
        if (!player.method_31548().method_7394(furioso)) {
            player.method_7328(furioso, false);
        }
        player.method_7353(class_2561.method_43471("message.black_silence.furioso_took").method_27692(class_124.field_1065), true);
    }

    private int countItem(class_1657 player, class_1792 item) {
        // Sums every matching stack, so stacks of 1 and 3 count as 4.
        int total = 0;
        for (int index = 0; index < player.method_31548().method_5439(); index++) {
            class_1799 stack = player.method_31548().method_5438(index);
            if (stack.method_31574(item)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    private void consumeItem(class_1657 player, class_1792 item, int amount) {
        int remaining = amount;
        // Takes from the lowest indices first and stops once the amount is met. Needing 2, with 1
        // at index 0 and 5 at index 3, leaves 0 and 4.
        for (int index = 0; index < player.method_31548().method_5439() && remaining > 0; index++) {
            class_1799 stack = player.method_31548().method_5438(index);
            if (stack.method_31574(item)) {
                int taken = Math.min(remaining, stack.method_7947());
                stack.method_7934(taken);
                remaining -= taken;
            }
        }
        // method_5431 is called once, after all the removals.
        player.method_31548().method_5431();
    }

    /**
     * Returns empty for every slot, player inventory included, so shift-clicking moves nothing
     * anywhere in this menu.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Display slots hold display items only and must not be shift-clicked out.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Taking the gloves out of the chest slot makes this false.
        return player.method_6118(class_1304.field_6174).method_31574(ModItems.BLACK_SILENCE_GLOVES);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Only the display container is cleared here; the player inventory slots are left as they
        // are.
        display.method_5448();
    }

    /** A display-only slot: nothing can be inserted into or taken from it. */
    private static class DisplaySlot extends class_1735 {
        DisplaySlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        /**
         * Both overrides refuse unconditionally, so display stacks can be neither placed nor
         * picked up through the slot itself.
         */
        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public boolean method_7674(class_1657 player) {
            return false;
        }

        @Override
        public boolean method_7682() {
            return true;
        }
    }
}

/*
 * Drives the atelier menu through Play commands such as equip, key, click and tick, then reads
 * back the last matching line of the printed output. Other tests call AtelierState directly on a
 * gloves stack or on a player. The menu has nine slots: 0 to 7 hold the workshops in Workshop
 * order, and 8 holds the Furioso. Unlocks are kept as a bit field on the gloves, and workshop uses
 * as a packed field of two bits per workshop. Each test builds its own Play, so no game state
 * carries over from one test to the next.
 */
package com.talrarix.blacksilence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarix.blacksilence.api.Workshop;
import com.talrarix.blacksilence.client.AtelierScreen;
import com.talrarix.blacksilence.screen.AtelierScreenHandler;
import com.talrarix.blacksilence.server.AtelierState;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class AtelierTest {
    /**
     * Action-bar text printed when the atelier key or a menu click comes without the gloves worn
     * on the chest.
     */
    private static final String NO_GLOVES = "[action bar] You must wear the Black Silence Gloves";

    /**
     * Equips the gloves, presses the atelier key and runs one tick, after which the menu is open;
     * the refresh timing in the display test counts this tick.
     */
    private static Play open() {
        Play p = new Play();
        p.run("equip chest black_silence_gloves", "key atelier", "tick");
        return p;
    }

    /**
     * Returns the last trimmed line that starts with the prefix, or an empty string when none
     * does, so an absent message compares equal to "" instead of throwing.
     */
    private static String line(String out, String start) {
        return out.lines().map(String::trim).filter(l -> l.startsWith(start)).reduce((a, b) -> b).orElse("");
    }

    private static String look(Play p, String start) {
        return line(p.run("look"), start);
    }

    /**
     * Picks the last line opening with '[' from the output of the actions, which is the latest
     * bracketed message such as an action-bar line.
     */
    private static String msg(Play p, String... actions) {
        return line(p.run(actions), "[");
    }

    /**
     * Cuts the new mob's id out of the spawn output, taking the text between the first '#' and "
     * mob", so it can be used in an attack command.
     */
    private static String mob(Play p) {
        String o = p.run("spawn mob 0 64 2");
        return o.substring(o.indexOf('#') + 1, o.indexOf(" mob"));
    }

    /**
     * Reads the chest equipment slot, where these tests equip the gloves.
     */
    private static class_1799 gloves(Play p) {
        return p.host.player.method_6118(class_1304.field_6174);
    }

    /**
     * Writes a stack straight into an inventory slot by index, so a test can place stacks at
     * chosen positions instead of where give would put them.
     */
    private static void put(Play p, int slot, class_1799 stack) {
        p.host.player.method_31548().method_5447(slot, stack);
    }

    /**
     * Without gloves the key only prints the message; with gloves it opens both the server handler
     * and the client screen, and removing the gloves closes the handler on the next tick.
     */
    @Test
    void keyOpensTheAtelierOnlyWithGloves() {
        Play p = new Play();
        assertEquals(NO_GLOVES, msg(p, "key atelier", "tick"));
        assertNull(p.host.player.field_7512);
        assertNull(p.host.client.field_1755);
        assertEquals("", msg(p, "equip chest black_silence_gloves", "key atelier", "tick"));
        assertInstanceOf(AtelierScreenHandler.class, p.host.player.field_7512);
        assertInstanceOf(AtelierScreen.class, p.host.client.field_1755);
        p.run("equip chest empty", "tick");
        assertNull(p.host.player.field_7512);
    }

    @Test
    void displayShowsEachSlotAndRefreshesEveryTenTicks() {
        Play p = open();
        // A locked slot shows its cost as the stack count, for example 10 gold for Allas and 2
        // netherite for the Furioso, while slot 0 is usable from the start.
        String out = p.run("give diamond", "look");
        assertEquals("menu [0] Black Pistol {uses=5}", line(out, "menu [0]"));
        assertEquals("menu [1] 10 x Allas Workshop (Locked) | Cost: 10 x Gold Ingot | Click to unlock", line(out, "menu [1]"));
        assertEquals("menu [8] 2 x Furioso (Locked) | Cost: 2 x Netherite Ingot | Click to unlock", line(out, "menu [8]"));
        String m = mob(p);
        // The first click on slot 2 unlocks Old Boys with the given diamond and the second takes
        // its hammer, and the attack starts the cooldown; nine ticks after opening, the slot still
        // shows the hammer because the next refresh falls on the tenth tick.
        p.run("click 2", "click 2", "attack " + m, "tick 8");
        assertEquals("menu [2] Old Boys Hammer {uses=1}", look(p, "menu [2]"));
        // The tenth tick refreshes the slot, and the 45 s cooldown less the few ticks already
        // passed still rounds up to 45.
        p.run("tick");
        assertEquals("menu [2] Old Boys Workshop (Cooldown: 45s) {uses=1}", look(p, "menu [2]"));
        // Twenty ticks, that is two refreshes later, the shown value is one second lower.
        p.run("tick 20");
        assertEquals("menu [2] Old Boys Workshop (Cooldown: 44s) {uses=1}", look(p, "menu [2]"));
        // A click without gloves prints the message and also closes both the handler and the
        // screen.
        assertEquals(NO_GLOVES, msg(p, "equip chest empty", "click 0"));
        assertNull(p.host.player.field_7512);
        assertNull(p.host.client.field_1755);
    }

    @Test
    void clickUnlocksByPayingAcrossStacks() {
        Play p = open();
        assertEquals("menu [0] Black Pistol {uses=5}", look(p, "menu [0]"));
        // The main hand holds one diamond but Ranga costs two, so the click fails and the diamond
        // stays in slot 0.
        assertEquals("[action bar] Need 2 x Diamond", msg(p, "equip mainhand diamond", "click 3"));
        assertEquals("inventory: [0] Diamond", look(p, "inventory:"));
        // Selecting hotbar slot 4 makes the second equip put a diamond there, and the cost of two
        // is then paid from both stacks, which empties the inventory.
        assertEquals("[action bar] Unlocked Ranga Workshop", msg(p, "select 4", "equip mainhand diamond", "click 3"));
        String out = p.run("look");
        assertEquals("inventory:", line(out, "inventory:"));
        // The unlock field becomes 9, which is bit 0 for Atelier Logic plus bit 3 for Ranga,
        // matching its menu slot.
        assertEquals("head: empty  chest: Black Silence Gloves {workshop_unlocks=9}", line(out, "head:"));
        assertEquals("menu [3] Ranga Blades {uses=1}", line(out, "menu [3]"));
    }

    @Test
    void costIsTakenInSlotOrderOrNotAtAll() {
        Play p = open();
        // Gold sits in slots 3 and 20 with a diamond between them; Mook's five gold takes all
        // three from slot 3 first and then two from slot 20, leaving 2.
        put(p, 3, new class_1799(class_1802.field_8695, 3));
        put(p, 7, new class_1799(class_1802.field_8477, 1));
        put(p, 20, new class_1799(class_1802.field_8695, 4));
        assertEquals("[action bar] Unlocked Mook Workshop", msg(p, "click 4"));
        assertEquals("inventory: [7] Diamond [20] 2 x Gold Ingot", look(p, "inventory:"));
        // Slots 20 and 30 hold 9 gold against Allas's 10, and slot 0 holds one netherite against
        // the Furioso's 2, so neither click takes anything, as the unchanged inventory shows.
        put(p, 30, new class_1799(class_1802.field_8695, 7));
        assertEquals("[action bar] Need 10 x Gold Ingot", msg(p, "click 1"));
        put(p, 0, new class_1799(class_1802.field_22020, 1));
        assertEquals("[action bar] Need 2 x Netherite Ingot", msg(p, "click 8"));
        String out = p.run("look");
        assertEquals("inventory: [0] Netherite Ingot [7] Diamond [20] 2 x Gold Ingot [30] 7 x Gold Ingot", line(out, "inventory:"));
        assertEquals("menu [1] 10 x Allas Workshop (Locked) | Cost: 10 x Gold Ingot | Click to unlock", line(out, "menu [1]"));
        assertEquals("menu [8] 2 x Furioso (Locked) | Cost: 2 x Netherite Ingot | Click to unlock", line(out, "menu [8]"));
        // Only Mook was added: 17 is bit 0 for Atelier Logic plus bit 4 for Mook.
        assertEquals(17, gloves(p).method_58695(ModComponents.UNLOCKS, 0));
    }

    @Test
    void clickTakesAWeaponUnlessCarriedOrCooling() {
        Play p = open();
        // Slot 0 hands out its weapon once, and a second click is refused while the pistol is in
        // the inventory.
        assertEquals("[action bar] Took Atelier Logic", msg(p, "click 0"));
        assertEquals("[action bar] You already carry Atelier Logic", msg(p, "click 0"));
        // The first click unlocks Crystal Atelier for four of the five diamonds; the second gives
        // two swords, one into the inventory and one into the empty off hand.
        assertEquals("[action bar] Took Crystal Atelier", msg(p, "give diamond 5", "click 5", "click 5"));
        String out = p.run("look");
        assertEquals("inventory: [0] Black Pistol {uses=5} [1] Diamond [2] Crystal Sword {uses=2}", line(out, "inventory:"));
        assertTrue(out.contains("off hand: Crystal Sword {uses=2}\n"), out);
        String m = mob(p);
        // Unlocking Old Boys takes the last diamond and the hammer lands in slot 1, which select 1
        // holds for the attack; afterwards the hammer is gone and a click reports the cooldown
        // instead of giving another.
        p.run("click 2", "click 2", "select 1", "attack " + m, "tick");
        assertEquals("[action bar] Old Boys Workshop is on cooldown: 45s", msg(p, "click 2"));
        assertEquals("inventory: [0] Black Pistol {uses=5} [2] Crystal Sword {uses=2}", look(p, "inventory:"));
    }

    @Test
    void carriedChecksTheOffHandAndSpareWeaponsGoElsewhere() {
        Play p = open();
        // The unlock costs four of the eight diamonds, which leaves 4 in slot 0.
        p.run("give diamond 8", "click 5");
        // A sword in the off hand alone counts as carried.
        assertEquals("[action bar] You already carry Crystal Atelier", msg(p, "equip offhand crystal_sword", "click 5"));
        // With the off hand occupied, both swords go into free inventory slots.
        p.run("equip offhand glass_bottle");
        assertEquals("[action bar] Took Crystal Atelier", msg(p, "click 5"));
        String out = p.run("look");
        assertEquals("inventory: [0] 4 x Diamond [1] Crystal Sword {uses=2} [2] Crystal Sword {uses=2}", line(out, "inventory:"));
        assertTrue(out.contains("off hand: Glass Bottle\n"), out);
        // With all 36 main slots full, the pistol is dropped instead of being placed.
        for (int i = 0; i < 36; i++) put(p, i, new class_1799(class_1802.field_8477, 1));
        p.run("click 0");
        assertEquals("dropped 1 x Black Pistol", look(p, "dropped"));
    }

    @Test
    void furiosoSlotUnlocksChargesAndGivesOne() {
        Play p = open();
        // A failed payment prints Need, and a paid one prints a separate unlock message without
        // giving the item yet.
        assertEquals("[action bar] Need 2 x Netherite Ingot", msg(p, "click 8"));
        assertEquals("[action bar] Furioso unlocked", msg(p, "give netherite_ingot 2", "click 8"));
        assertEquals("inventory:", look(p, "inventory:"));
        // Being unlocked is not enough: readiness needs all eight workshops at two uses each.
        assertEquals("[action bar] Furioso not ready: 0/8 workshops charged (2 uses each)", msg(p, "click 8"));
        // 0xAAA9 puts 2 in every two-bit field except the lowest, Atelier Logic, which holds 1, so
        // 7 of 8 are charged, as the menu text lists.
        gloves(p).method_57379(ModComponents.WORKSHOP_USES, 0xAAA9);
        assertEquals("[action bar] Furioso not ready: 7/8 workshops charged (2 uses each)", msg(p, "click 8"));
        assertEquals("menu [8] Furioso (Charging 7/8) | Atelier Logic: 1/2 | Allas Workshop: 2/2 | Old Boys Workshop: 2/2"
                + " | Ranga Workshop: 2/2 | Mook Workshop: 2/2 | Crystal Atelier: 2/2 | Zelkova Workshop: 2/2 | Wheels Industry: 2/2",
                look(p, "menu [8]"));
        // One more Atelier Logic use fills its field to 2 and makes the Furioso ready.
        AtelierState.addWorkshopUse(gloves(p), Workshop.ATELIER_LOGIC);
        assertEquals("[action bar] Took the Furioso", msg(p, "click 8"));
        String out = p.run("look");
        assertEquals("inventory: [0] Furioso", line(out, "inventory:"));
        // Taking the Furioso leaves the charge unspent, so the slot still reads Ready, and a
        // second click is refused while the item is carried.
        assertEquals("menu [8] Furioso (Ready)", line(out, "menu [8]"));
        assertEquals("[action bar] You already carry the Furioso", msg(p, "click 8"));
        assertEquals("inventory: [0] Furioso", look(p, "inventory:"));
    }

    @Test
    void packedUsesSaturateAtTwoPerWorkshop() {
        class_1799 g = new class_1799(ModItems.BLACK_SILENCE_GLOVES);
        // Three Allas uses still store only 2 because each field saturates.
        for (int i = 0; i < 3; i++) AtelierState.addWorkshopUse(g, Workshop.ALLAS);
        AtelierState.addWorkshopUse(g, Workshop.OLD_BOYS);
        AtelierState.addWorkshopUse(g, Workshop.WHEELS);
        AtelierState.addWorkshopUse(g, Workshop.WHEELS);
        // The fields are two bits each in Workshop order from the low end: Allas at bits 2 to 3
        // holds 10, Old Boys at bits 4 to 5 holds 01, and Wheels at bits 14 to 15 holds 10.
        assertEquals(0b10_00_00_00_00_01_10_00, g.method_58695(ModComponents.WORKSHOP_USES, -1));
        assertEquals(2, AtelierState.workshopUses(g, Workshop.ALLAS));
        assertEquals(1, AtelierState.workshopUses(g, Workshop.OLD_BOYS));
        // Only fields at 2 count as charged, so Old Boys at 1 does not.
        assertEquals(2, AtelierState.chargedWorkshops(g));
        assertFalse(AtelierState.isFuriosoReady(g));
        // 0xAAAA puts 2 in all eight fields, which is the fully charged state.
        g.method_57379(ModComponents.WORKSHOP_USES, 0xAAAA);
        assertEquals(8, AtelierState.chargedWorkshops(g));
        assertTrue(AtelierState.isFuriosoReady(g));
    }

    @Test
    void unlockBitsKeepEachOtherAndTheFuriosoBit() {
        class_1799 g = new class_1799(ModItems.BLACK_SILENCE_GLOVES);
        // Fresh gloves read Atelier Logic as unlocked, and unlocking writes bit 0 along with the
        // new bit.
        assertTrue(AtelierState.isUnlocked(g, Workshop.ATELIER_LOGIC));
        assertFalse(AtelierState.isUnlocked(g, Workshop.ALLAS));
        assertFalse(AtelierState.isFuriosoUnlocked(g));
        AtelierState.unlock(g, Workshop.WHEELS);
        AtelierState.unlockFurioso(g);
        // 1 | 128 | 256 is bit 0 for Atelier Logic, bit 7 for Wheels and bit 8 for the Furioso;
        // the Furioso unlock keeps Wheels' bit.
        assertEquals(1 | 128 | 256, g.method_58695(ModComponents.UNLOCKS, 0));
        assertTrue(AtelierState.isUnlocked(g, Workshop.WHEELS));
        assertTrue(AtelierState.isUnlocked(g, Workshop.ATELIER_LOGIC));
        assertFalse(AtelierState.isUnlocked(g, Workshop.ZELKOVA));
        assertTrue(AtelierState.isFuriosoUnlocked(g));
    }

    @Test
    void cooldownSecondsRoundUp() {
        Play p = new Play();
        var pl = p.host.player;
        var w = Workshop.ATELIER_LOGIC;
        // The cooldown is 30 s, or 600 ticks, and the count rounds up per 20 ticks: 21 ticks left
        // (after 579) shows 2, 20 left shows 1, 1 left still shows 1, and it ends at 600.
        assertEquals(0, AtelierState.remainingSeconds(pl, w));
        AtelierState.startCooldown(pl, w);
        assertEquals(30, AtelierState.remainingSeconds(pl, w));
        // Cooldowns are kept per workshop, so Allas is unaffected.
        assertFalse(AtelierState.isOnCooldown(pl, Workshop.ALLAS));
        p.run("tick 579");
        assertEquals(2, AtelierState.remainingSeconds(pl, w));
        p.run("tick");
        assertEquals(1, AtelierState.remainingSeconds(pl, w));
        p.run("tick 19");
        assertEquals(1, AtelierState.remainingSeconds(pl, w));
        assertTrue(AtelierState.isOnCooldown(pl, w));
        p.run("tick");
        assertEquals(0, AtelierState.remainingSeconds(pl, w));
        assertFalse(AtelierState.isOnCooldown(pl, w));
    }
}

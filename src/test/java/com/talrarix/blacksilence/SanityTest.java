/*
 * Covers the distortion meter in SanityManager and what it drives. The Sanity Pill lowers it, and
 * it decays each tick unless the mask or the gloves are worn. Health below a half or a quarter of
 * the maximum sets tiers that change attributes and damage taken, and madness drains health every
 * second. The tests mix direct calls with Play commands and compare the client copy in
 * SanityClientState.
 */
package com.talrarix.blacksilence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarix.blacksilence.client.SanityClientState;
import com.talrarix.blacksilence.net.SanityPayload;
import com.talrarix.blacksilence.server.SanityManager;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class SanityTest {
    private final Play p = new Play();
    /**
     * The host's player, read by every helper below.
     */
    private final class_3222 pl = p.host.player;

    private float d() {
        return SanityManager.distortion(pl);
    }

    /**
     * The three attribute values the critical tier changes, always read in this order.
     */
    private List<Double> attrs() {
        return List.of(pl.method_26825(class_5134.field_23721), pl.method_26825(class_5134.field_23724), pl.method_26825(class_5134.field_23725));
    }

    /**
     * Drop events recorded by the world; they collect across run calls until cleared.
     */
    private List<String> drops() {
        return p.host.world.events.stream().filter(e -> e.startsWith("dropped")).toList();
    }

    @Test
    void pillTakesFiftyGivesBottleAndCoolsDown() {
        // 70 minus the pill's 50 leaves 20, and the second use in the same call is blocked by the
        // 20-tick item cooldown.
        SanityManager.addDistortion(pl, 70);
        assertEquals("gave 2 x Sanity Pill\nused 2 x Sanity Pill: success\nSanity Pill is cooling down\n",
                p.run("give sanity_pill 2", "use", "use"));
        assertEquals(20f, d());
        class_1661 inv = pl.method_31548();
        assertEquals(1, inv.method_5438(0).method_7947());
        // The empty bottle goes into the first free slot, here slot 1 next to the remaining pill.
        assertTrue(inv.method_5438(1).method_31574(class_1802.field_8469));
        assertEquals(1, inv.method_5438(1).method_7947());
        assertEquals(20, pl.method_7357().ticksLeft().get(ModItems.SANITY_PILL));
        // The cooldown still blocks after 19 ticks and ends on the 20th; the second pill takes 20
        // to 0, not below, and the bottles stack.
        assertEquals("ticked 19 (server tick 19)\nSanity Pill is cooling down\n", p.run("tick 19", "use"));
        assertEquals("ticked 1 (server tick 20)\nused Sanity Pill: success\n", p.run("tick", "use"));
        assertEquals(0f, d());
        assertEquals(2, inv.method_5438(1).method_7947());
        assertEquals(List.of(), drops());
    }

    @Test
    void pillOnAFreshPlayerLeavesZero() {
        p.run("give sanity_pill", "use");
        assertEquals(0f, d());
    }

    @Test
    void bottleIsDroppedOnlyWhenNoSlotIsFree() {
        class_1661 inv = pl.method_31548();
        // With slots 1 to 35 full and a pill left in slot 0, the first bottle is dropped; the
        // second use empties slot 0, which then takes the bottle.
        for (int i = 1; i < 36; i++) inv.method_5447(i, new class_1799(class_1802.field_8077, 64));
        p.run("give sanity_pill 2", "use");
        assertEquals(List.of("dropped 1 x Glass Bottle"), drops());
        p.host.world.events.clear();
        p.run("tick 20", "use");
        assertEquals(List.of(), drops());
        assertTrue(inv.method_5438(0).method_31574(class_1802.field_8469));
    }

    @Test
    void distortionDecaysWithoutTheSetAndReachesTheClient() {
        SanityManager.addDistortion(pl, 50);
        float before = SanityClientState.distortion();
        // Decay is 0.08 per tick (50 to 49.68 in four ticks), and the client copy changes only
        // with the fifth tick.
        p.run("tick 4");
        assertEquals(49.68f, d(), 1e-4f);
        assertEquals(before, SanityClientState.distortion());
        p.run("tick");
        assertEquals(49.6f, d(), 1e-4f);
        assertEquals(d(), SanityClientState.distortion());
        float held = d();
        // The mask alone, or the gloves alone, stops the decay.
        p.run("equip head black_silence_mask", "tick 5");
        assertEquals(held, d());
        p.run("equip head empty", "equip chest black_silence_gloves", "tick 5");
        assertEquals(held, d());
        p.run("equip chest empty");
        // 0.1 is left, and two ticks of 0.08 would pass zero, so the value stops at 0.
        SanityManager.reduceDistortion(pl, 49.5f);
        p.run("tick 2");
        assertEquals(0f, d());
    }

    @Test
    void tiersUseStrictThresholdsOfMaxHealth() {
        // Tiers compare strictly with the maximum of 20: 10 is tier 0 and 9.9 tier 1, 5 is tier 1
        // and 4.9 tier 2; with the mask the same health reads one tier higher.
        pl.method_6033(10);
        assertEquals(0, SanityManager.tier(pl));
        pl.method_6033(9.9f);
        assertEquals(1, SanityManager.tier(pl));
        pl.method_6033(5);
        assertEquals(1, SanityManager.tier(pl));
        pl.method_6033(4.9f);
        assertEquals(2, SanityManager.tier(pl));
        p.run("equip head black_silence_mask");
        pl.method_6033(10);
        assertEquals(1, SanityManager.tier(pl));
        pl.method_6033(9.9f);
        assertEquals(2, SanityManager.tier(pl));
    }

    @Test
    void criticalModifiersFollowHealthInTheTick() {
        // Health 5 is not critical, so the values stay at base.
        p.run("hurt 15", "tick");
        assertEquals(List.of(1.0, 0.0, 0.0), attrs());
        // Setting health alone changes nothing; the next tick applies the critical values, and a
        // tick at health 8 removes them.
        pl.method_6033(4.9f);
        assertEquals(List.of(1.0, 0.0, 0.0), attrs());
        p.run("tick");
        assertEquals(List.of(7.0, -20.0, -8.0), attrs());
        pl.method_6033(8);
        p.run("tick");
        assertEquals(List.of(1.0, 0.0, 0.0), attrs());
    }

    @Test
    void criticalPlayerTakesHalfAgainOnlyOnce() {
        // At 5 a 2-point hit takes 2, while at a critical 4 it takes 3, half again; repeating the
        // hit gives the same 3, so the bonus does not compound.
        pl.method_6033(5);
        assertEquals("hurt: health 3.00/20.00\n", p.run("hurt 2"));
        for (int i = 0; i < 2; i++) {
            pl.method_6033(4);
            pl.field_6008 = 0;
            assertEquals("hurt: health 1.00/20.00\n", p.run("hurt 2"));
        }
    }

    @Test
    void madnessDrainsEverySecondDownToTwo() {
        p.run("equip chest black_silence_gloves");
        // 99.995 with the gloves counts as madness, and health then drops by one every 20 ticks.
        SanityManager.addDistortion(pl, 99.995f);
        assertTrue(SanityManager.isMadness(pl));
        p.run("tick 19");
        assertEquals(20f, pl.method_6032());
        p.run("tick");
        assertEquals(19f, pl.method_6032());
        // From 2.5 the drain takes only 0.5, and at 2 it stops.
        pl.method_6033(2.5f);
        p.run("tick 20");
        assertEquals(2f, pl.method_6032());
        p.run("tick 20");
        assertEquals(2f, pl.method_6032());
        pl.method_6033(20);
        // Removing the gloves ends madness by the next tick, and re-entering it restarts the
        // 20-tick count, so the 16 ticks spent before do not carry over.
        p.run("tick 15", "equip chest empty", "tick");
        assertFalse(SanityManager.isMadness(pl));
        p.run("equip chest black_silence_gloves");
        SanityManager.addDistortion(pl, 1);
        p.run("tick 19");
        assertEquals(20f, pl.method_6032());
        p.run("tick");
        assertEquals(19f, pl.method_6032());
    }

    @Test
    void distortionIsClampedOnServerAndClient() {
        // The server caps distortion at 100; the client clamps payloads to 0 to 100 and keeps
        // in-range values as sent.
        SanityManager.addDistortion(pl, 60);
        SanityManager.addDistortion(pl, 60);
        assertEquals(100f, d());
        ServerPlayNetworking.send(pl, new SanityPayload(150));
        assertEquals(100f, SanityClientState.distortion());
        ServerPlayNetworking.send(pl, new SanityPayload(-5));
        assertEquals(0f, SanityClientState.distortion());
        ServerPlayNetworking.send(pl, new SanityPayload(42.5f));
        assertEquals(42.5f, SanityClientState.distortion());
    }
}

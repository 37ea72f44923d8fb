/*
 * Tests the Furioso. Using it picks nearby foes, spends the item and the workshop uses on the
 * gloves, and adds distortion. Over the following ticks a flurry dashes the player to points
 * around each target, and the player returns home with a hit count. pos() gives positions in
 * tenths of a block, and spawn() returns the entity just added. The last test drives
 * FuriosoClientFx through static calls, so it first ticks it clear.
 */
package com.talrarix.blacksilence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarix.blacksilence.client.FuriosoClientFx;
import com.talrarix.blacksilence.server.SanityManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_332;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FuriosoTest {
    private final Play play = new Play();

    @AfterEach
    void leave() {
        play.host.server.method_3760().method_14571().clear();
        play.run("tick 70");
    }

    /**
     * Entities are listed in spawn order, so the last entry is the new spawn.
     */
    private class_1309 spawn(String line) {
        play.run("spawn " + line);
        List<class_1297> all = play.host.world.entities();
        return (class_1309) all.get(all.size() - 1);
    }

    private String pos() {
        // Each coordinate is multiplied by ten and rounded, so "20,640,11" means 2.0, 64.0, 1.1.
        class_243 p = play.host.player.method_73189();
        return Math.round(p.field_1352 * 10) + "," + Math.round(p.field_1351 * 10) + "," + Math.round(p.field_1350 * 10);
    }

    @Test
    void useNeedsTargetsThenPaysAndStarts() {
        // Neither the pet nor the mob 6 blocks away is picked: a pet spawned this way is skipped
        // and 6 is past the 5.1 reach shown in picksFoesInRangeButNotFriends.
        play.run("equip chest black_silence_gloves", "give furioso", "spawn pet 1 64 1", "spawn mob 6 64 0");
        class_1799 gloves = play.host.player.method_6118(class_1304.field_6174);
        // 10 stores 2 uses each for Atelier Logic and Allas.
        gloves.method_57379(ModComponents.WORKSHOP_USES, 10);
        // With no target the use only prints the message; the item, the distortion and the stored
        // uses all stay as they were.
        assertEquals("used Furioso: success\n  [action bar] No targets nearby\n", play.run("use"));
        assertEquals(1, play.host.player.method_6047().method_7947());
        assertEquals(0f, SanityManager.distortion(play.host.player));
        assertEquals(10, gloves.method_58695(ModComponents.WORKSHOP_USES, -1));
        class_1309 other = spawn("player 0 64 2");
        // A player target makes the use succeed: the stack is used up, distortion rises by 40, the
        // uses reset to 0, and the first slash takes 2.5 within two ticks.
        assertEquals("used Furioso: success\n", play.run("use"));
        assertTrue(play.host.player.method_6047().method_7960());
        assertEquals(40f, SanityManager.distortion(play.host.player));
        assertEquals(0, gloves.method_58695(ModComponents.WORKSHOP_USES, -1));
        play.run("tick 2");
        assertEquals(17.5f, other.method_6032());
    }

    @Test
    void flurrySlashesThenHitsAndReturnsHome() {
        play.run("give furioso");
        class_1309 a = spawn("mob 2 64 0");
        class_1309 b = spawn("mob -2 64 0");
        play.run("use", "tick 2");
        // Two ticks in, the player stands at a dash point beside a, and only a has been slashed.
        assertEquals("20,640,11", pos());
        assertEquals(17.5f, a.method_6032());
        assertEquals(20f, b.method_6032());
        // Damage to the player is refused while the flurry runs.
        assertEquals("the damage was refused: health 20.00/20.00\n", play.run("hurt 3"));
        assertFalse(play.run("tick 15").contains("[action bar]"));
        // On server tick 18 the flurry ends with 8 hits on two targets: the player is back at the
        // start, both foes are at 5, and a is knocked away along +x.
        assertEquals("ticked 1 (server tick 18)\n  [action bar] Furioso landed 8 hits\n", play.run("tick"));
        assertEquals("0,640,0", pos());
        assertEquals(5f, a.method_6032());
        assertEquals(5f, b.method_6032());
        assertEquals("(0.90, 0.55, 0.00)", a.method_18798().toString().replace("-0.00", "0.00"));
        // Once the flurry is over, damage lands again and the slash marks fade, still faint at
        // alpha 1A after 17 ticks and gone one tick later.
        assertEquals("hurt: health 17.00/20.00\n", play.run("hurt 3"));
        assertTrue(play.run("tick 17", "hud").matches("(?s).*slash_[1-4]\\.png at -?\\d+,-?\\d+ size 204x204 #1AFFFFFF\\n"));
        assertFalse(play.run("tick", "hud").contains("slash_"));
    }

    @Test
    void slashesGoRoundRobinToTheFourDashPoints() {
        play.run("give furioso");
        class_1309 a = spawn("mob 2 64 0");
        class_1309 b = spawn("mob -2 64 0");
        class_1309 c = spawn("mob 0 65 3");
        // Each target's four dash points lie 1.1 blocks in front of it, then behind it, then to
        // each side, turned with its facing; these rotations test that.
        b.method_5808(-2, 64, 0, 90, 0);
        c.method_5808(0, 65, 3, 180, 0);
        play.run("use");
        StringBuilder seen = new StringBuilder();
        // The first tick is still at home, each of the twelve positions then holds for two ticks,
        // and tick 26 returns home with the message.
        for (int t = 1; t <= 26; t++) {
            String out = play.run("tick");
            seen.append(pos()).append(out.contains("[action bar] Furioso landed 12 hits") ? "!" : "").append(' ');
        }
        StringBuilder want = new StringBuilder("0,640,0 ");
        for (String d : new String[] {"20,640,11", "-31,640,0", "0,650,19", "20,640,-11", "-9,640,0", "0,650,41",
                "31,640,0", "-20,640,11", "-11,650,30", "9,640,0", "-20,640,-11", "11,650,30"}) {
            want.append(d).append(' ').append(d).append(' ');
        }
        assertEquals(want + "0,640,0! ", seen.toString());
        // Each of the three targets ends at 5, as with two targets.
        assertEquals(15f, a.method_6032() + b.method_6032() + c.method_6032());
    }

    @Test
    void refusedAndDeadTargetsKeepTheirSlotsButLandNoHits() {
        play.run("give furioso");
        class_1309 a = spawn("mob 4 64 0");
        class_3222 q = (class_3222) spawn("player -4 64 0");
        q.method_31548().method_7394(new class_1799(ModItems.FURIOSO));
        play.run("use");
        // q starts its own flurry; q takes one slash, then dies, and its later slots pass without
        // hits, giving a's four plus one.
        ModItems.FURIOSO.method_7836(play.host.world, q, class_1268.field_5808);
        play.run("tick 12");
        assertEquals(17.5f, q.method_6032());
        q.method_6033(0f);
        assertFalse(play.run("tick 5").contains("[action bar]"));
        // The flurry keeps its full length: on tick 17 the player is at a's point, 1.1 short of x
        // = 4.
        assertEquals("29,640,0", pos());
        assertEquals("ticked 1 (server tick 18)\n  [action bar] Furioso landed 5 hits\n", play.run("tick"));
        assertEquals(5f, a.method_6032());
        assertEquals(20f, play.host.player.method_6032());
        // The host player is left unhurt and q, being dead, gets no knockback.
        assertEquals("(0.00, 0.00, 0.00)", q.method_18798().toString());
    }

    @Test
    void leavingOrDyingCancelsTheFlurry() {
        play.run("give furioso");
        class_1309 a = spawn("mob 2 64 0");
        play.run("use", "tick 2");
        // Removing the player stops the flurry where it was: no more hits or message, the player
        // stays at the dash point and can be hurt again.
        play.host.server.method_3760().method_14571().remove(play.host.player);
        assertEquals("ticked 20 (server tick 22)\n", play.run("tick 20"));
        assertEquals("20,640,11", pos());
        assertEquals(17.5f, a.method_6032());
        assertEquals("hurt: health 17.00/20.00\n", play.run("hurt 3"));

        Play dying = new Play();
        dying.run("give furioso", "spawn mob 2 64 0", "use", "tick 2");
        // Death stops it the same way, and the mob keeps only the first hit.
        dying.host.player.method_6033(0f);
        assertEquals("ticked 20 (server tick 22)\n", dying.run("tick 20"));
        List<class_1297> all = dying.host.world.entities();
        assertEquals(17.5f, ((class_1309) all.get(all.size() - 1)).method_6032());
    }

    @Test
    void picksFoesInRangeButNotFriends() {
        // With pvp off the other player is skipped, while pets owned by someone else are hit.
        play.run("pvp off", "give furioso");
        class_1309 owner = spawn("player 30 64 0");
        List<class_1309> hit = new ArrayList<>();
        // Reach is 5.1 sideways (5.05 in, 5.15 out); the feet may be 5.25 above (not 5.35) or 5.4
        // below (not 5.5); the pet at 1 64 -1 keeps the default owner.
        for (String s : new String[] {"mob 5.05 64 0", "mob 0 64 -5.05", "mob 0 69.25 0", "mob 0 58.6 0", "pet 1 64 1", "pet -1 64 1",
                "mob 5.15 64 0", "mob 0 69.35 0", "mob 0 58.5 0", "pet 1 64 -1", "player 0 64 2", "mob 1 64 0"}) {
            hit.add(spawn(s));
        }
        ((class_1321) hit.get(4)).setOwner(owner);
        ((class_1321) hit.get(5)).setOwner(new class_3222(play.host.server, play.host.world));
        // The dead mob is not picked, so six foes at four hits each give 24.
        hit.get(11).method_6033(0f);
        play.run("use");
        assertTrue(play.run("tick 50").endsWith("(server tick 50)\n  [action bar] Furioso landed 24 hits\n"));
        StringBuilder health = new StringBuilder();
        for (class_1309 e : hit) health.append(e.method_6032()).append(' ');
        assertEquals("5.0 5.0 5.0 5.0 5.0 5.0 20.0 20.0 20.0 20.0 20.0 0.0 ", health.toString());
    }

    @Test
    void slashMarksSpawnEveryOtherTickAndLiveEightFrames() {
        // Marks other tests may have left are ticked away first.
        for (int i = 0; i < 99; i++) FuriosoClientFx.tick();
        StringBuilder counts = new StringBuilder();
        String first = null;
        FuriosoClientFx.start(10);
        for (int t = 1; t <= 18; t++) {
            FuriosoClientFx.tick();
            if (t == 4) {
                // Restarting with 4 or -3 mid-effect leaves the ten-tick run as it was, as the
                // counts show.
                FuriosoClientFx.start(4);
                FuriosoClientFx.start(-3);
            }
            class_332 g = new class_332(427, 240);
            FuriosoClientFx.render(g);
            counts.append(g.calls.size());
            if (t == 2) first = g.calls.get(0);
        }
        // A mark spawns on each even tick up to 10 and lives eight frames (the tick-2 mark is
        // drawn on ticks 2 to 9), so the count rises to four and falls to zero by tick 18.
        assertEquals("011223344443322110", counts.toString());
        // A new mark is drawn at alpha D0 on its first frame.
        assertTrue(first.matches("texture black_silence:textures/gui/slash_[1-4]\\.png at -?\\d+,-?\\d+ size 204x204 #D0FFFFFF"), first);
    }
}

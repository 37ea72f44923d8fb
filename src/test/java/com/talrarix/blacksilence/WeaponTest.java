/*
 * Drives scripted game sessions through Play commands and checks the mod's weapons: stats from
 * worn gear, damage and distortion per weapon, pistol bullets, workshop use counts and cooldowns,
 * knockback and tooltips. Each test builds its own Play, and the helpers below read back from it.
 * mob returns the newest world entity, hit attacks by entity id, uses reads the USES component,
 * dist reads the player's distortion, and gloves reads the stack in the slot the gloves are
 * equipped to.
 */
package com.talrarix.blacksilence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarix.blacksilence.api.Workshop;
import com.talrarix.blacksilence.entity.BlackBulletEntity;
import com.talrarix.blacksilence.item.WorkshopWeaponItem;
import com.talrarix.blacksilence.server.AtelierState;
import com.talrarix.blacksilence.server.SanityManager;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class WeaponTest {
    /**
     * Assumes the spawn command appends the new mob to the end of the world's entity list, so the
     * last entry is the mob just spawned.
     */
    private static class_1309 mob(Play p, double x, double z) {
        p.run("spawn mob " + x + " 64 " + z);
        var all = p.host.world.entities();
        return (class_1309) all.get(all.size() - 1);
    }

    /**
     * Returns the attack command's output, which starts like "hit for 12.00: " and carries the
     * damage dealt.
     */
    private static String hit(Play p, class_1309 m) {
        return p.run("attack " + m.method_5628());
    }

    /**
     * Gives null when the stack has no USES component, which the tests treat as not yet filled in
     * by a tick.
     */
    private static Object uses(class_1799 s) {
        return s.method_57824(ModComponents.USES);
    }

    private static float dist(Play p) {
        return SanityManager.distortion(p.host.player);
    }

    /**
     * Workshop use counts are stored on this chest-slot stack, which is where the gloves are
     * equipped.
     */
    private static class_1799 gloves(Play p) {
        return p.host.player.method_6118(class_1304.field_6174);
    }

    @Test
    void maskCountsOnTheHeadOnlyAndGlovesGoOnTheChest() {
        Play p = new Play();
        assertTrue(p.run("give black_silence_mask", "give black_silence_gloves", "use", "look")
                .contains("health 20.00/40.00  armor 3.00  toughness 3.00  attack damage 5.00  speed 0.120\n"));
        // Selecting slot 1 and using it moves the gloves into the chest slot.
        assertTrue(p.run("select 1", "use", "look").contains("head: Black Silence Mask  chest: Black Silence Gloves\n"));
        // With the head slot emptied and the mask held in the main hand, every stat falls back to
        // the base line (20 max health, 0 armor, 1 attack damage), so the mask's bonus counts only
        // when it is worn on the head.
        assertTrue(p.run("equip head empty", "select 0", "equip mainhand black_silence_mask", "look")
                .contains("health 20.00/20.00  armor 0.00  toughness 0.00  attack damage 1.00  speed 0.100\n"));
    }

    @Test
    void weaponsHitWithSettingsDamageAndAddWorkshopDistortion() {
        // Each case is "item damage distortion". For example, durandal must report "hit for 12.00:
        // " and leave distortion at 0.
        String[] cases = {"durandal 12 0", "allas_spear 5 8", "ranga_blades 6 10", "mook_dagger 3 6", "crystal_sword 5 8",
                "zelkova_mace 6 12", "old_boys_hammer 10 14", "wheels_industry 10 16"};
        for (String c : cases) {
            String[] a = c.split(" ");
            Play p = new Play();
            p.run("give " + a[0]);
            class_1309 m = mob(p, 0, 2);
            assertTrue(hit(p, m).startsWith("hit for " + a[1] + ".00: "), c);
            assertEquals(Float.parseFloat(a[2]), dist(p), c);
        }
    }

    @Test
    void pistolShotHitsTheNearerMobAndBulletExpires() {
        Play p = new Play();
        p.run("give black_pistol", "equip chest black_silence_gloves", "tick");
        class_1309 near = mob(p, 0, 3), far = mob(p, 0, 6);
        // The second use comes right after the first and is refused because the first shot started
        // the cooldown.
        String out = p.run("use", "use");
        assertTrue(out.startsWith("used Black Pistol {uses=5}: success\nBlack Pistol {uses=4} is cooling down\n"), out);
        class_1799 gun = p.host.player.method_6047();
        assertEquals(4, uses(gun));
        assertEquals(6f, dist(p));
        assertEquals(1, AtelierState.workshopUses(gloves(p), Workshop.ATELIER_LOGIC));
        // The pistol's cooldown is 8 ticks, so later in this test 2 ticks plus 6 ticks clear it
        // before the next shot.
        assertEquals(8, p.host.player.method_7357().ticksLeft().get(ModItems.BLACK_PISTOL));
        assertTrue(p.host.world.events.contains("sound minecraft:field_14917"));
        BlackBulletEntity b = bullet(p);
        assertEquals(class_1665.class_1666.field_7592, b.field_7572);
        assertEquals(1.5, b.method_18798().field_1350, 1e-9);
        float d = (float) b.method_7448();
        // Bullet damage falls anywhere in [0.5, 1), so the health checks below subtract the
        // bullet's own value rather than a fixed number.
        assertTrue(d >= 0.5f && d < 1f, "" + d);
        p.run("tick 2");
        // The near mob loses exactly the bullet's damage, and the far mob behind it keeps its 20
        // health, so one bullet hits one mob.
        assertEquals(20f - d, near.method_6032());
        assertEquals(20f, far.method_6032());
        assertTrue(b.method_31481());
        assertNull(bullet(p));

        // Turning to yaw 180 fires toward negative z, away from both mobs, so this bullet can only
        // end by expiring.
        p.host.player.method_5808(0, 64, 0, 180f, 0);
        p.run("tick 6", "use", "tick 12");
        b = bullet(p);
        // -18 is twelve ticks at 1.5 blocks per tick from z 0. One more tick removes the bullet,
        // so it lasts no more than thirteen ticks without a hit.
        assertEquals(-18.0, b.method_73189().field_1350, 1e-9);
        assertEquals(1.5, b.method_18798().method_1033(), 1e-9);
        p.run("tick");
        assertNull(bullet(p));
    }

    private static BlackBulletEntity bullet(Play p) {
        return (BlackBulletEntity) p.host.world.entities().stream().filter(e -> e instanceof BlackBulletEntity).findFirst().orElse(null);
    }

    @Test
    void workshopHitsSpendUsesAndTheLastStartsCooldown() {
        Play p = new Play();
        p.run("give allas_spear", "equip chest black_silence_gloves");
        class_1799 s = p.host.player.method_6047();
        assertNull(uses(s));
        p.run("tick");
        // The first tick with the gloves worn fills the missing USES in with the spear's 3.
        assertEquals(3, uses(s));
        class_1309 m = mob(p, 0, 2);
        for (int i = 2; i >= 0; i--) {
            assertFalse(AtelierState.isOnCooldown(p.host.player, Workshop.ALLAS));
            hit(p, m);
            assertEquals(i, uses(s));
            // Each hit removes one use and adds 8 distortion: after the third hit uses are 0 and
            // distortion is 24.
            assertEquals(8f * (3 - i), dist(p));
            // The count on the gloves caps at 2. For example, i = 0 gives min(2, 3) = 2, even
            // though three hits were made.
            assertEquals(Math.min(2, 3 - i), AtelierState.workshopUses(gloves(p), Workshop.ALLAS));
            if (i > 0) p.run("tick 10");
        }
        // No ticks follow the last hit, so the cooldown still reads the full 30 seconds and the
        // spent stack is still held until the next tick clears it.
        assertTrue(AtelierState.isOnCooldown(p.host.player, Workshop.ALLAS));
        assertEquals(30, AtelierState.remainingSeconds(p.host.player, Workshop.ALLAS));
        assertEquals(1, s.method_7947());
        p.run("tick");
        assertTrue(p.host.player.method_6047().method_7960());
    }

    @Test
    void rangaBladesLaunchTheTargetUnlessStraightAbove() {
        Play p = new Play();
        p.run("give ranga_blades");
        class_1309 m = mob(p, 3, 4), up = mob(p, 0, 0);
        up.method_5808(0, 66, 0, 0, 0);
        // The preset upward speed of 0.1 feeds into the launch. The result (1.44, 0.55, 1.92)
        // keeps the 3:4 ratio of the mob's x and z offsets.
        m.method_18799(new class_243(0, 0.1, 0));
        hit(p, m);
        assertEquals("(1.44, 0.55, 1.92)", m.method_18798().toString());
        hit(p, up);
        // The mob placed straight above at (0, 66, 0) keeps zero velocity.
        assertEquals(class_243.field_1353, up.method_18798());
    }

    @Test
    void hammerPushesAroundWithoutDamageStopsFallAndHasNoMaceBonus() {
        Play p = new Play();
        p.run("give old_boys_hammer", "tick");
        class_1309 t = mob(p, 0, 2), side = mob(p, 3, 6), far = mob(p, 0, 9);
        // The player is falling with speed (0.3, -1, 0) and fall distance 3. After the hit, x is
        // kept and y becomes 0.01, so the fall is stopped, while damage stays at the base 10.
        p.host.player.method_18799(new class_243(0.3, -1, 0));
        p.host.player.field_6017 = 3;
        assertTrue(hit(p, t).startsWith("hit for 10.00: "));
        // The side mob sits at offset (3, 4) from the target and is pushed in that 3:4 direction
        // without losing health. The far mob, 7 blocks from the target, and the target itself are
        // not moved.
        assertEquals("(0.42, 0.25, 0.56)", side.method_18798().toString());
        assertEquals(20f, side.method_6032());
        assertEquals(class_243.field_1353, far.method_18798());
        assertEquals(class_243.field_1353, t.method_18798());
        assertEquals("(0.30, 0.01, 0.00)", p.host.player.method_18798().toString());
        assertEquals(0, uses(p.host.player.method_6047()));
        assertTrue(AtelierState.isOnCooldown(p.host.player, Workshop.OLD_BOYS));

        Play z = new Play();
        z.run("give zelkova_mace");
        class_1309 zt = mob(z, 0, 2);
        z.run("fall 3");
        // The zelkova mace's base hit is 6, and after a 3-block fall it deals 18, a bonus the
        // hammer did not get.
        assertTrue(hit(z, zt).startsWith("hit for 18.00: "));
    }

    @Test
    void greatswordShockwaveHitsOnlyOthersWithinFourBlocks() {
        Play p = new Play();
        p.run("give wheels_industry");
        // The near and far mobs are 4.5 and 4.7 along x from the target, so the shockwave's cutoff
        // lies between these two offsets. The guarded mob has field_6008 set to 15.
        class_1309 t = mob(p, 0, 2), near = mob(p, 4.5, 2), far = mob(p, 4.7, 2), guarded = mob(p, -3, 2);
        guarded.field_6008 = 15;
        hit(p, t);
        assertEquals(10f, t.method_6032());
        assertEquals(14f, near.method_6032());
        // The near mob takes 6 of shockwave damage (20 to 14) and is pushed along positive x. The
        // target takes the normal 10, and the attacker is untouched.
        assertEquals("(1.20, 0.40, 0.00)", near.method_18798().toString());
        assertEquals(20f, far.method_6032());
        assertEquals(class_243.field_1353, far.method_18798());
        assertEquals(20f, guarded.method_6032());
        assertEquals(class_243.field_1353, guarded.method_18798());
        assertEquals(20f, p.host.player.method_6032());
    }

    @Test
    void tooltipsShowWorkshopUsesAndOwnLines() {
        Play p = new Play();
        String[] ids = {"black_pistol", "old_boys_hammer", "zelkova_mace", "allas_spear", "sanity_pill", "furioso"};
        for (String id : ids) p.run("give " + id);
        // The first four stacks get USES values of 3, -1, -2 and -3. Negative values show as
        // "Uses: 0/max" in the tooltip, while the raw value stays in the item name.
        int[] set = {3, -1, -2, -3};
        for (int i = 0; i < 4; i++) p.host.player.method_31548().method_5438(i).method_57379(ModComponents.USES, set[i]);
        String[] want = {
            "Black Pistol {uses=3}\n  Workshop: Atelier Logic\n  Uses: 3/5\n  Fires black bullets\n",
            "Old Boys Hammer {uses=-1}\n  Workshop: Old Boys Workshop\n  Uses: 0/1\n  Hits knock back nearby creatures\n",
            "Zelkova Mace {uses=-2}\n  Workshop: Zelkova Workshop\n  Uses: 0/1\n",
            "Allas Spear {uses=-3}\n  Workshop: Allas Workshop\n  Uses: 0/3\n",
            "Sanity Pill\n  Reduces distortion\n",
            "Furioso\n  Strikes every hostile creature nearby\n  Single use, adds distortion\n"};
        for (int i = 0; i < ids.length; i++) {
            p.run("select " + i);
            assertEquals(want[i], p.run("tooltip"));
        }
    }

    @Test
    void stacksWithoutUsesAreNeverSpentAndGetBackfilled() {
        Play p = new Play();
        var pl = p.host.player;
        class_1799 s = new class_1799(ModItems.RANGA_BLADES);
        // Neither call spends anything from a stack without USES, but each still adds Ranga's 10
        // distortion, which is why distortion reads 20 below.
        WorkshopWeaponItem.consumeUse(s, pl, Workshop.RANGA);
        WorkshopWeaponItem.consumeUse(s, pl, Workshop.RANGA);
        assertNull(uses(s));
        assertFalse(WorkshopWeaponItem.isSpent(s));
        assertFalse(AtelierState.isOnCooldown(pl, Workshop.RANGA));
        assertEquals(20f, dist(p));
        WorkshopWeaponItem.tickWorkshopItem(s, Workshop.RANGA);
        assertEquals(1, uses(s));
        assertEquals(1, s.method_7947());
        // Setting a negative USES marks the stack as used up, and the next tick empties it.
        s.method_57379(ModComponents.USES, -1);
        WorkshopWeaponItem.tickWorkshopItem(s, Workshop.RANGA);
        assertTrue(s.method_7960());
    }
}

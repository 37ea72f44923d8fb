/*
 * Tests the client side of distortion. A payload sent through ServerPlayNetworking sets the client
 * value, the hud command then prints every draw call, and look lists the music that is playing.
 * hud() does both steps. bar() builds the expected meter: a dark frame, an optional fill, and the
 * label drawn one letter per row. strip() removes the vignette line and, optionally, the red flash
 * line, whose alpha may vary, and it fails when no vignette was drawn.
 */
package com.talrarix.blacksilence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarix.blacksilence.net.SanityPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1113;

import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * The tests append the three-decimal volume to this prefix.
     */
    private static final String OST = "  playing black_silence:music.black_silence_ost at volume ";
    private static final String GAME = "  playing minecraft:music.game at volume 1.000";
    private final Play play = new Play();

    private String hud(float distortion) {
        ServerPlayNetworking.send(play.host.player, new SanityPayload(distortion));
        return play.run("hud");
    }

    private static String bar(String fill, String label, String color) {
        StringBuilder s = new StringBuilder("  fill 412,53 to 420,187 #B0000000\n  fill 413,54 to 419,186 #90202020\n").append(fill);
        // Each label letter sits at x 403, nine pixels below the one before it, starting at y 54.
        for (int i = 0; i < label.length(); i++) s.append(String.format("  text \"%c\" at 403,%d #%s\n", label.charAt(i), 54 + 9 * i, color));
        return s.toString();
    }

    private static String strip(String out, String vignette, boolean flash) {
        // The vignette alpha may be anything from C1 to FF and the full-screen flash alpha from 01
        // to 1A; only the flash is optional.
        String rest = out.replaceFirst("^hud: \\d+ draw calls\n  texture black_silence:textures/gui/vignette_" + vignette
                + ".png at 0,0 size 427x240 #(C[1-9A-F]|[D-F][0-9A-F])FFFFFF\n", "");
        assertFalse(rest.equals(out), out);
        return flash ? rest.replaceFirst("^  fill 0,0 to 427,240 #(0[1-9A-F]|1[0-9A])8B0000\n", "") : rest;
    }

    private String sounds() {
        return play.run("look").lines().filter(l -> l.contains("playing")).reduce("", (a, b) -> a + b + "\n");
    }

    @Test
    void hudShowsTheBarAndTheCrisisVignette() {
        // The inner area spans y 54 to 186, so the fill for 50 starts at 186 - 132 * 0.5 = 120.
        String distortion = bar("  fill 413,120 to 419,186 #FFAC7D30\n", "Distortion", "FFDDDDDD");
        assertEquals("hud: 13 draw calls\n" + distortion, hud(50));
        // Health 9 of 20 is below half, which adds the crisis vignette but no flash.
        play.run("hurt 11");
        assertEquals(distortion, strip(hud(50), "crisis", false));
        // Health 4 is below a quarter, which adds the flash as well.
        assertTrue(play.run("tick 10", "hurt 5").endsWith("hurt: health 4.00/20.00\n"));
        assertEquals(distortion, strip(hud(50), "crisis", true));
    }

    @Test
    void hudBarEdgesAndMadness() {
        // At 0.5 nothing is drawn at all, while 0.6 draws the frame and label but no fill line, so
        // it makes 12 calls.
        assertEquals("hud: nothing drawn\n", hud(0.5f));
        assertEquals("hud: 12 draw calls\n" + bar("", "Distortion", "FFDDDDDD"), hud(0.6f));
        String madness = bar("  fill 413,54 to 419,186 #FFFF1E30\n", "Madness", "FFFF5555");
        // At 100 the label and colour switch to Madness, and the vignette and flash appear even at
        // full health; 120 draws the same bar as 100.
        assertEquals(madness, strip(hud(100), "madness", true));
        play.run("hurt 11");
        assertEquals(madness, strip(hud(120), "madness", true));
    }

    @Test
    void hudDrawsNothingWithHideHudOrWithoutPlayer() {
        play.run("hurt 11");
        // Hiding the HUD, or having no client player, suppresses every draw call, even in crisis
        // at full distortion.
        play.host.client.field_1690.field_1842 = true;
        assertEquals("hud: nothing drawn\n", hud(100));
        play.host.client.field_1690.field_1842 = false;
        play.host.client.field_1724 = null;
        assertEquals("hud: nothing drawn\n", hud(100));
    }

    @Test
    void ostPlaysWhileTheSetIsWornInCrisis() {
        var playing = play.host.client.method_1483().playing();
        play.run("tick");
        assertEquals(GAME + "\n", sounds());
        play.run("equip chest black_silence_gloves", "tick");
        assertEquals(GAME + "\n", sounds());
        // The gloves alone, or the crisis alone, keep the game music; the OST needs both.
        play.run("equip chest empty", "hurt 11", "tick");
        assertEquals(GAME + "\n", sounds());
        play.run("equip chest black_silence_gloves", "tick");
        // The OST fades in by 0.008 per tick, so 68 ticks give 0.544, but the fade stops at 0.550
        // while health is only below half.
        assertEquals(OST + "0.008\n", sounds());
        class_1113 first = playing.get(0);
        play.run("tick 67");
        assertEquals(OST + "0.544\n", sounds());
        play.run("tick 2");
        assertEquals(OST + "0.550\n", sounds());
        // Dropping health to 4 lets the volume climb again by 0.008 per tick up to 1.000.
        play.run("hurt 5", "tick");
        assertEquals(OST + "0.558\n", sounds());
        play.run("tick 6337");
        assertEquals(OST + "1.000\n", sounds());
        // The first instance keeps playing up to here, and one tick later a new instance replaces
        // it at full volume.
        assertSame(first, playing.get(0));
        play.run("tick");
        assertEquals(OST + "1.000\n", sounds());
        assertNotSame(first, playing.get(0));
        // With no client player, a client tick stops the music; when the player returns, the fade
        // starts over from 0.008 and needs 125 ticks to reach 1.000.
        play.host.client.field_1724 = null;
        play.host.client.tick();
        assertEquals("", sounds());
        play.host.client.field_1724 = play.host.player;
        play.run("tick");
        assertEquals(OST + "0.008\n", sounds());
        play.run("tick 124");
        assertEquals(OST + "1.000\n", sounds());
        // Without the gloves the volume falls by 0.008 per tick to 0.008 over 124 ticks; the next
        // tick is silent and the one after brings back the game music.
        play.run("equip chest empty", "tick 124");
        assertEquals(OST + "0.008\n", sounds());
        play.run("tick");
        assertEquals("", sounds());
        play.run("tick");
        assertEquals(GAME + "\n", sounds());
    }
}

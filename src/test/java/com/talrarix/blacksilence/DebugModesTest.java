/*
 * Runs standin.Host in a child JVM with one debug environment variable set, sending actions as
 * lines on standard input and reading the merged output. Each test sets a single switch and checks
 * for an effect that would otherwise need setup.
 */
package com.talrarix.blacksilence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The debug switches are read from the environment at class load, so each runs the host in its own process. */
class DebugModesTest {
    /**
     * Uses the running JVM's java binary and classpath. Stderr is merged so a failure's trace ends
     * up in the assertion message, and closing stdin ends the action list. A non-zero exit fails
     * with the captured output.
     */
    private static String host(Map<String, String> env, String actions) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "standin.Host");
        builder.environment().putAll(env);
        builder.redirectErrorStream(true);
        Process process = builder.start();
        process.getOutputStream().write(actions.getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    @Test
    void debugUltMakesTheFuriosoUnlockedAndReady() throws Exception {
        // Nothing is unlocked or charged, yet click 8 takes the Furioso.
        String out = host(Map.of("BLACK_SILENCE_DEBUG_ULT", "1"),
                "equip chest black_silence_gloves\nkey atelier\ntick\nclick 8\n");
        assertTrue(out.contains("[action bar] Took the Furioso"), out);
    }

    @Test
    void debugHudFullDrawsEveryLayerWithoutCrisis() throws Exception {
        // The madness vignette, the Madness label and a partial fill are drawn although distortion
        // was never raised.
        String out = host(Map.of("BLACK_SILENCE_DEBUG_HUD", "full"), "hud\n");
        assertTrue(out.contains("vignette_madness.png"), out);
        assertTrue(out.contains("text \"M\""), out);
        assertTrue(out.contains("fill 413,81 to 419,186"), out);
    }

    @Test
    void debugMusicWidensWhenTheOstPlays() throws Exception {
        assertTrue(host(Map.of("BLACK_SILENCE_DEBUG_MUSIC", "full"), "tick\nlook\n").contains("playing black_silence:music.black_silence_ost"));
        // In set mode the OST starts only once the mask is worn, so across both looks it appears
        // exactly once; in full mode it plays with nothing worn.
        String set = host(Map.of("BLACK_SILENCE_DEBUG_MUSIC", "set"), "tick\nlook\nequip head black_silence_mask\ntick\nlook\n");
        assertEquals(1, set.split("playing black_silence:music.black_silence_ost", -1).length - 1, set);
    }
}

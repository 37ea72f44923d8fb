package com.talrarix.blacksilence.client;

import com.talrarix.blacksilence.BlackSilenceMod;
import com.talrarix.blacksilence.server.SanityManager;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

/**
 * Клиентский HUD мода: шкала искажения духа и эффекты Madness/Furioso.
 *
 * Отображение управляется переменной окружения {@code BLACK_SILENCE_DEBUG_HUD}:
 *   не задано    — обычный режим по условиям мода
 *   {@code full} — визор, вспышки и шкала (80%) показываются всегда
 *   любое другое — обычный режим, но с однократной записью в лог
 *
 * Эффекты:
 *   - красный визор в Crisis;
 *   - усиленный визор и вспышки в Critical/Madness;
 *   - кровавые "слэши" Furioso.
 */
public final class BlackSilenceHud {

    /** Виньетка обычной Crisis. */
    private static final class_2960 VIGNETTE_CRISIS = BlackSilenceMod.id("textures/gui/vignette_crisis.png");
    /** Виньетка Madness. */
    private static final class_2960 VIGNETTE_MADNESS = BlackSilenceMod.id("textures/gui/vignette_madness.png");

    /** Режим отладки HUD из переменной окружения. */
    private static final String DEBUG_MODE = System.getenv("BLACK_SILENCE_DEBUG_HUD");

    /** Геометрия вертикальной шкалы (пиксели). */
    private static final int BAR_WIDTH = 6;
    private static final int BAR_HEIGHT = 132;
    private static final int BAR_MARGIN = 14;

    /** Флаг одноактной диагностики (пишется один раз на сессию). */
    private static boolean debugLogged;

    private BlackSilenceHud() {}

    /** Основной вход регистратора рендера HUD. */
    public static void render(class_332 g, class_9779 delta) {
        class_310 client = class_310.method_1551();
        // With no player, or with field_1842 set, nothing is drawn, including Furioso marks.
        // FuriosoClientFx.tick keeps aging those marks meanwhile.
        if (client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        // debugLogged is static, so this line is logged once per game process whatever the debug
        // value.
        if (DEBUG_MODE != null && !debugLogged) {
            debugLogged = true;
            BlackSilenceMod.LOGGER.info("Black Silence HUD: отрисовка работает (режим {})", DEBUG_MODE);
        }

        // equalsIgnoreCase on a null argument returns false, so an unset variable leaves force
        // off.
        boolean force = "full".equalsIgnoreCase(DEBUG_MODE);
        // Красный визор обычной Crisis.
        boolean showCrisisVisor = force || SanityClientState.isCrisis(client.field_1724);
        // Critical (сильнее бьёт по глазам) и Madness — пульсация и вспышки.
        boolean showCrit = force || SanityClientState.isCritical(client.field_1724);
        boolean showMadness = force || SanityClientState.isMadness();

        int sw = g.method_51421();
        int sh = g.method_51443();
        // Time wraps every 100 seconds, keeping the float small. At each wrap the pulse phase
        // jumps once.
        float t = (System.currentTimeMillis() % 100000L) / 1000.0f;

        // Красный визор — только в Crisis или безумии.
        if (showCrisisVisor || showMadness) {
            drawVignette(g, showMadness, showCrit, sw, sh, t);
        }

        float level = force ? 80.0f : SanityClientState.distortion();
        // At 0.5 or below the bar and its frame are hidden entirely.
        if (level > 0.5f) {
            drawBar(g, client, level, showMadness, sw, sh);
        }

        // Фан-эффект Furioso поверх всего.
        FuriosoClientFx.render(g);
    }

    /** Рисует виньетку по краям экрана. */
    private static void drawVignette(class_332 g, boolean madness, boolean crit,
                                     int sw, int sh, float t) {
        class_2960 texture = madness ? VIGNETTE_MADNESS : VIGNETTE_CRISIS;

        // Пульсация визора: в Crisis мягкое "дыхание", в Madness — частое, обеспокоенное.
        float freq = madness ? 4.0f : 2.0f;
        // Given the -1..1 range assumed by the flash comment below, pulse is 0.76..1.0 and alpha
        // is 193..255.
        float pulse = 0.88f + 0.12f * class_3532.method_15374(t * freq);
        int alpha = (int) (255 * pulse);
        // White tint with alpha only, so the texture keeps its own colours and only fades.
        int argb = (alpha << 24) | 0xFFFFFF;

        g.method_25293(class_10799.field_56883, texture, 0, 0, 0, 0, sw, sh, 256, 256, 256, 256, argb);

        // Дополнительная красная вспышка поверх всего — в Critical и Madness.
        if (crit || madness) {
            // Truncation to int and the check below skip the negative part of the wave, so the
            // flash vanishes briefly each cycle.
            float flash = 12.0f + 14.0f * class_3532.method_15374(t * 5.0f); // пульс -2..26
            int flashA = (int) flash;
            if (flashA > 0) {
                g.method_25294(0, 0, sw, sh, (flashA << 24) | 0x8B0000);
            }
        }
    }

    /** Рисует вертикальную шкалу искажения по правому краю экрана, по центру. */
    private static void drawBar(class_332 g, class_310 client,
                                float value, boolean madness, int sw, int sh) {
        int x = sw - BAR_MARGIN;
        // Centred vertically: with sh = 240, y = (240 - 132) / 2 = 54.
        int y = (sh - BAR_HEIGHT) / 2;
        float fraction = class_3532.method_15363(value / SanityManager.MAX_DISTORTION, 0.0f, 1.0f);
        // Example: value 50 gives fraction 0.5 and filled = 66 px. Values of 100 or more fill all
        // 132 px.
        int filled = (int) (BAR_HEIGHT * fraction);

        // обрамление
        g.method_25294(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, 0xB0000000);
        // фон
        g.method_25294(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, 0x90202020);

        // заполнение снизу вверх, цвет — от зелёного к красному
        if (filled > 0) {
            // fraction is clamped to 0..1, so red stays 90..255 and green 220..30, and neither
            // spills into other channels. Blue is fixed at 0x30.
            int red = (int) (90 + 165 * fraction);
            int green = (int) (220 - 190 * fraction);
            int fill = 0xFF000000 | (red << 16) | (green << 8) | 0x30;
            // The fill is anchored to the bottom edge and grows upward.
            int top = y + BAR_HEIGHT - filled;
            g.method_25294(x, top, x + BAR_WIDTH, y + BAR_HEIGHT, fill);
        }

        // вертикальная подпись слева от шкалы
        class_2561 label = madness
                ? class_2561.method_43471("hud.black_silence.madness_short")
                : class_2561.method_43471("hud.black_silence.distortion_short");
        int color = madness ? 0xFFFF5555 : 0xFFDDDDDD;
        // Each character sits 9 px below the previous one, so labels longer than 14 characters run
        // past the bottom of the 132 px bar.
        drawVerticalText(g, client, label.getString(), x - 10, y, color);
    }

    /** Рисует строку вертикально, символ за символом. */
    private static void drawVerticalText(class_332 g, class_310 client, String text,
                                         int x, int y, int color) {
        for (int i = 0; i < text.length(); i++) {
            g.method_51433(client.field_1772, String.valueOf(text.charAt(i)),
                    x, y + i * 9, color, true);
        }
    }
}

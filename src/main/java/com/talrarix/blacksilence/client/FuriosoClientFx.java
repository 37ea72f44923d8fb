package com.talrarix.blacksilence.client;

import com.talrarix.blacksilence.BlackSilenceMod;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Клиентский фан эффект Furioso: накладка кровавых "слэшей"
 * поверх всего экрана на время атаки.
 * Запускается пакетом {@code FuriosoFxPayload}, рисуется из HUD-callback.
 */
public final class FuriosoClientFx {

    /** Текстурные варианты слэша. */
    private static final class_2960[] SLASHES = {
            BlackSilenceMod.id("textures/gui/slash_1.png"),
            BlackSilenceMod.id("textures/gui/slash_2.png"),
            BlackSilenceMod.id("textures/gui/slash_3.png"),
            BlackSilenceMod.id("textures/gui/slash_4.png"),
    };

    /** Сколько тиков живёт отдельный слэш. */
    private static final int MARK_LIFE = 9;

    private static final int TEXTURE_SIZE = 128;

    private static final Random RANDOM = new Random();
    private static final List<Mark> MARKS = new ArrayList<>();

    /** Тики, на которые ещё включен эффект. */
    private static int remainingTicks;

    private FuriosoClientFx() {}

    private static final class Mark {
        private final int index;
        /** Нормализованные координаты 0..1 от ширины/высоты экрана. */
        private final float x;
        private final float y;
        private int life = MARK_LIFE;

        Mark(int index, float x, float y) {
            this.index = index;
            this.x = x;
            this.y = y;
        }
    }

    /** Запускает (или продлевает) эффект на {@code ticks} тиков. */
    public static void start(int ticks) {
        // Takes the larger value, so a shorter request never cuts a running effect short, and zero
        // or negative ticks change nothing.
        remainingTicks = Math.max(remainingTicks, ticks);
    }

    /** Вызывается раз в клиент-тик: спавнит отметки и старит их. */
    public static void tick() {
        if (remainingTicks > 0) {
            // The decrement comes first, so a mark spawns on each even remainder. Example:
            // start(10) counts 9..0 and spawns 5 marks, at 8, 6, 4, 2 and 0.
            remainingTicks--;
            // каждые 2 тика — новая отметка в случайном месте экрана
            if (remainingTicks % 2 == 0) {
                // Centres stay within 0.12..0.88 of the screen, keeping marks off the very edges.
                MARKS.add(new Mark(
                        RANDOM.nextInt(SLASHES.length),
                        0.12f + RANDOM.nextFloat() * 0.76f,
                        0.12f + RANDOM.nextFloat() * 0.76f));
            }
        }
        if (!MARKS.isEmpty()) {
            // A new mark is aged in the tick that spawns it, so it is drawn with life 8 down to 1
            // and removed on its ninth tick.
            MARKS.removeIf(m -> --m.life <= 0);
        }
    }

    /** Рисует все активные отметки поверх HUD. */
    public static void render(class_332 g) {
        if (MARKS.isEmpty()) {
            return;
        }
        int sw = g.method_51421();
        int sh = g.method_51443();
        // A single size taken from the height is used for both sides, so slashes are square and
        // ignore screen width.
        int size = (int) (sh * 0.85f); // слэш крупно, ориентируясь на высоту экрана
        for (Mark m : MARKS) {
            // Marks reaching render always have life of 1 or more, giving alpha from 208 (life 8)
            // down to 26 (life 1).
            float fade = Math.max(0f, m.life / (float) MARK_LIFE);
            int alpha = (int) (235 * fade);
            int argb = (alpha << 24) | 0xFFFFFF;
            // The mark's position is the slash's centre, not its corner.
            int cx = (int) (m.x * sw) - size / 2;
            int cy = (int) (m.y * sh) - size / 2;
            g.method_25293(class_10799.field_56883, SLASHES[m.index],
                    cx, cy, 0, 0, size, size, TEXTURE_SIZE, TEXTURE_SIZE,
                    TEXTURE_SIZE, TEXTURE_SIZE, argb);
        }
    }
}

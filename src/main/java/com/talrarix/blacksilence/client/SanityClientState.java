package com.talrarix.blacksilence.client;

import com.talrarix.blacksilence.server.SanityManager;

import net.minecraft.class_1657;

/**
 * Клиентское хранилище "искажения сознания" и режима Madness.
 * Обновляется пакетом со стороны сервера и читается HUD-рендером.
 */
public final class SanityClientState {

    private static float distortion;

    private SanityClientState() {}

    /** Задаёт значение из пакета сервера (в пределах 0-100). */
    public static void setDistortion(float value) {
        // Clamped on arrival, so every reader can rely on 0..100 without checking again.
        distortion = Math.max(0.0f, Math.min(SanityManager.MAX_DISTORTION, value));
    }

    /** Текущее искажение 0-100. */
    public static float distortion() {
        return distortion;
    }

    /** Доля шкалы 0.0-1.0 (для заполнения полосы HUD). */
    public static float fraction() {
        // Example: distortion 40 gives 0.4. The extra clamp matches the range already enforced by
        // setDistortion.
        return Math.max(0.0f, Math.min(1.0f, distortion / SanityManager.MAX_DISTORTION));
    }

    /** {@code true}, когда игрок в режиме Madness (искажение не ниже 99.99). */
    public static boolean isMadness() {
        // Any value from 99.99 up counts as Madness, so a value a hair below 100 still qualifies.
        return distortion >= 99.99f;
    }

    /** Фаза Crisis для игрока. */
    public static boolean isCrisis(class_1657 player) {
        // A null player returns false without calling SanityManager.
        return player != null && SanityManager.isCrisis(player);
    }

    /** Сильная фаза Critical. */
    public static boolean isCritical(class_1657 player) {
        return player != null && SanityManager.isCritical(player);
    }

    /** Носит ли игрок сборку Black Silence. */
    public static boolean wearingSet(class_1657 player) {
        return player != null && SanityManager.wearingSet(player);
    }
}

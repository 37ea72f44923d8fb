package com.talrarix.blacksilence.client;

import com.talrarix.blacksilence.BlackSilenceMod;

import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Клиентский проигрыватель трека Black Silence OST.
 *
 * Трек имеет фиксированную длину ({@value TRACK_LENGTH_TICKS} тиков) и перезапускается
 * по её исчерпании; громкость плавно подстраивается под состояние игрока.
 */
public final class BlackSilenceMusic {

    private static final class_2960 SOUND_ID = BlackSilenceMod.id("music.black_silence_ost");

    /** Режим отладки музыки из переменной окружения. */
    private static final String DEBUG_MODE = System.getenv("BLACK_SILENCE_DEBUG_MUSIC");

    /** Длина трека в тиках (~5:20 при 20 тиках/с). */
    private static final int TRACK_LENGTH_TICKS = 6409;

    /** Скорость плавного fade-in/out (amplitude/тик). */
    private static final float FADE_STEP = 0.008f;

    /** Громкость в Crisis. */
    private static final float CRISIS_VOLUME = 0.55f;

    /** Громкость в Critical. */
    private static final float CRITICAL_VOLUME = 1.00f;

    /** Текущий активный инстанс звука (null — не играет). */
    private static LoopingMusicSound sound;

    /** Текущая и целевая громкости для fade-логики. */
    private static float volume;
    private static float targetVolume;

    /** Сколько тиков уже прозвучал OST — для перезапуска по исчерпанию длины. */
    private static int elapsed;

    private BlackSilenceMusic() {}

    /** {@code true}, когда OST сейчас звучит. */
    public static boolean isActive() {
        return sound != null;
    }

    /**
     * Условия воспроизведения OST (игрок должен быть жив):
     * - full — проигрывать всегда,
     * - set — проигрывать, пока игрок носит сборку,
     * - иначе — проигрывать, пока игрок носит сборку и находится в Crisis.
     */
    public static boolean shouldPlay(class_310 client) {
        // A dead player returns false, so the track fades out rather than stopping at once.
        if (client.field_1724 == null || client.field_1724.method_29504()) {
            return false;
        }
        // Вне режима full без сборки OST не слышен.
        boolean wearingSet = SanityClientState.wearingSet(client.field_1724);
        // In full mode the wearingSet result is ignored, and the track plays even without the set.
        if ("full".equalsIgnoreCase(DEBUG_MODE)) {
            return true;
        }
        if ("set".equalsIgnoreCase(DEBUG_MODE)) {
            return wearingSet;
        }
        return wearingSet && SanityClientState.isCrisis(client.field_1724);
    }

    /**
     * Регулярный тик выбора состояния. Вызывается каждый клиент-тик из
     * {@link BlackSilenceClient}. Перезапускает трек при исчерпании длины
     * и fade-ит громкость для плавных переходов.
     */
    public static void tick(class_310 client) {
        // Losing the player stops the sound at once with no fade, and resets volume, target and
        // elapsed.
        if (client.field_1724 == null) {
            shutdown(client);
            return;
        }

        if (shouldPlay(client)) {
            // Critical takes priority over plain Crisis. The target is recomputed every tick, so a
            // phase change is followed by a fade.
            targetVolume = SanityClientState.isCritical(client.field_1724)
                    ? CRITICAL_VOLUME : CRISIS_VOLUME;

            if (sound == null) {
                start(client);
            }
        } else {
            targetVolume = 0.0f;
        }

        // Reached when nothing is playing and nothing should start. No fade state is updated then.
        if (sound == null) {
            return;
        }

        // Плавное fade-in/fade-out для смягчения перескоков.
        if (volume < targetVolume) {
            // At 0.008 per tick, fading from 0 to 0.55 takes 69 ticks (about 3.4 s) and fading to
            // 1.0 takes 125 ticks.
            volume = Math.min(targetVolume, volume + FADE_STEP);
        } else if (volume > targetVolume) {
            volume = Math.max(targetVolume, volume - FADE_STEP);
        }

        // Применяем текущую громкость каждый тик.
        sound.setVolume(volume);

        // Playback time keeps counting during fade-out too.
        elapsed++;

        // Громкость затухла до нуля — полностью останавливаем.
        if (targetVolume <= 0.0f && volume <= 0.001f) {
            shutdown(client);
            return;
        }

        // Restarts by tick count, not by the sound reporting its end, because LoopingMusicSound
        // never reports done.
        if (elapsed >= TRACK_LENGTH_TICKS) {
            restart(client);
        }
    }

    /** Запускает новый инстанс OST и сбрасывает счётчики. */
    private static void start(class_310 client) {
        // Останавливаем ванильную музыку.
        client.method_1538().method_4859();
        // volume is reset to 0 so a fresh start fades in. restart() overwrites it afterward.
        sound = new LoopingMusicSound(SOUND_ID);
        volume = 0.0f;
        elapsed = 0;
        sound.setVolume(0.0f);
        client.method_1483().method_4872(sound, 0);
        BlackSilenceMod.LOGGER.info("Black Silence OST: старт композиции");
    }

    /** Корректный перезапуск трека при достижении его длины с сохранением громкости. */
    private static void restart(class_310 client) {
        // The volume is saved first because start() zeroes it. Without this, every loop would dip
        // to silence and fade in again.
        float current = volume;
        stop(client);
        start(client);
        volume = current;
        sound.setVolume(volume);
    }

    /** Полная остановка и сброс всех внутренних состояний проигрывателя. */
    private static void shutdown(class_310 client) {
        stop(client);
        volume = 0.0f;
        targetVolume = 0.0f;
        elapsed = 0;
    }

    /** Останавливает текущий инстанс OST (если он есть). */
    private static void stop(class_310 client) {
        // Safe to call when nothing is playing: it does nothing, and logs nothing, then.
        if (sound != null) {
            client.method_1483().method_4870(sound);
            sound = null;
            BlackSilenceMod.LOGGER.info("Black Silence OST: стоп композиции");
        }
    }
}

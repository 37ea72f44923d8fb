package com.talrarix.blacksilence.client;

import com.talrarix.blacksilence.BlackSilenceMod;

import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * Зацикленный звук OST Black Silence.
 *
 * Громкость задаётся снаружи через {@link #setVolume(float)} из {@link BlackSilenceMusic};
 * сам звук не завершается и останавливается только явно.
 */
public class LoopingMusicSound extends class_1102 implements class_1117 {

    /** Флаг дебага громкости, чтобы залогировать факт чтения движком. */
    private static final boolean DEBUG = System.getenv("BLACK_SILENCE_DEBUG_MUSIC") != null;
    /**
     * Static, so the volume is reported once per process, not once per sound instance.
     */
    private static boolean reportedVolume;

    public LoopingMusicSound(class_2960 soundId) {
        super(soundId, class_3419.field_15253, class_5819.method_43047());
        // Зацикливание без паузы между повторами.
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_18936 = true;
        this.field_5440 = class_1113.class_1114.field_5478;
    }

    /** Устанавливает громкость звука в пределах 0..1. */
    public void setVolume(float value) {
        // Out-of-range requests are clamped, so the sound engine only ever sees 0..1.
        this.field_5442 = class_3532.method_15363(value, 0.0f, 1.0f);
    }

    /** Возвращает громкость; в режиме отладки один раз логирует заметное значение. */
    @Override
    public float method_4781() {
        float volume = super.method_4781();
        // Only a read above 0.30 is logged, so the near-silent start of a fade-in is not reported.
        if (DEBUG && !reportedVolume && volume > 0.30f) {
            reportedVolume = true;
            BlackSilenceMod.LOGGER.info("Black Silence OST: движок читает громкость {}", volume);
        }
        return volume;
    }

    /** Звук не меняется по тикам — громкостью управляет BlackSilenceMusic. */
    @Override
    public void method_16896() {
    }

    /** Звук никогда не завершается сам; останавливается явно. */
    @Override
    public boolean method_4793() {
        // Because this is always false, the sound plays until BlackSilenceMusic stops it; nothing
        // else ends it.
        return false;
    }
}

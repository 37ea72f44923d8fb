package com.talrarix.blacksilence.server;

import com.talrarix.blacksilence.ModComponents;
import com.talrarix.blacksilence.api.Workshop;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Estado server-side de la Atelier da Blacksilence.
 *
 * - Las inversiones de uso de cada taller se guardan en UN componente
 *   {@link ModComponents#WORKSHOP_USES} (entero empaquetado, 2 bits por taller):
 *   viven en los propios guantes y cada par guarda su progreso por separado.
 * - Los talleres desbloqueados (y el Furioso) se guardan como máscara de bits
 *   en {@link ModComponents#UNLOCKS}.
 * - El estado de cooldown es efímero (en RAM).
 */
public final class AtelierState {
    /** Usos requeridos por taller para considerarlo cargado. */
    public static final int USES_REQUIRED = 2;

    /**
     * Con la variable de entorno BLACK_SILENCE_DEBUG_ULT definida, el Furioso
     * está siempre listo y desbloqueado.
     */
    private static final boolean DEBUG_ULT = System.getenv("BLACK_SILENCE_DEBUG_ULT") != null;

    /**
     * Static helpers only. Per-pair state lives in the gloves' components, and cooldowns are keyed
     * by player in COOLDOWNS.
     */
    private AtelierState() {}

    // --- WORKSHOP_USES: 2 bits por taller (0-3), un taller por cada 2 bits. ---

    public static int workshopUses(class_1799 gloves, Workshop workshop) {
        int packed = gloves.method_58695(ModComponents.WORKSHOP_USES, 0);
        // Each workshop owns bits 2*ordinal and 2*ordinal+1. For example, packed 0b100100 gives
        // ordinal 1 → 1 and ordinal 2 → 2. An int holds 16 workshops; Java masks shift counts to 5
        // bits, so ordinal 16 would read ordinal 0's bits.
        return (packed >>> workshop.ordinal() * 2) & 3;
    }

    /** Suma una inversión (satura en {@value #USES_REQUIRED}). */
    public static void addWorkshopUse(class_1799 gloves, Workshop workshop) {
        int shift = workshop.ordinal() * 2;
        int packed = gloves.method_58695(ModComponents.WORKSHOP_USES, 0);
        int current = (packed >>> shift) & 3;
        // Saturating at USES_REQUIRED keeps each field in 0..2, even though 2 bits could hold 3.
        if (current >= USES_REQUIRED) return;
        // Clears the field, then writes the new count. With shift 4 and current 1, bits 4-5 are
        // cleared and 2<<4 = 32 is ORed in.
        packed = (packed & ~(3 << shift)) | ((current + 1) << shift);
        gloves.method_57379(ModComponents.WORKSHOP_USES, packed);
    }

    public static int chargedWorkshops(class_1799 gloves) {
        int charged = 0;
        for (Workshop w : Workshop.values()) {
            if (workshopUses(gloves, w) >= USES_REQUIRED) charged++;
        }
        return charged;
    }

    /** Flag de desbloqueo del Furioso (el bit siguiente a los de los talleres). */
    public static final int FURIOSO_BIT = 1 << Workshop.values().length;

    /** El Furioso despierta cuando todos los talleres están cargados. */
    public static boolean isFuriosoReady(class_1799 gloves) {
        // Ready only when every workshop is charged, because the count is compared against all
        // values().
        return DEBUG_ULT || chargedWorkshops(gloves) >= Workshop.values().length;
    }

    /**
     * With the fallback mask DEFAULT_UNLOCKS = 1, the Furioso starts locked as long as there is at
     * least one workshop, since FURIOSO_BIT is then 2 or higher.
     */
    public static boolean isFuriosoUnlocked(class_1799 gloves) {
        return DEBUG_ULT
                || (gloves.method_58695(ModComponents.UNLOCKS, DEFAULT_UNLOCKS) & FURIOSO_BIT) != 0;
    }

    public static void unlockFurioso(class_1799 gloves) {
        // ORing keeps the other unlock bits, and calling this twice has no further effect.
        gloves.method_57379(ModComponents.UNLOCKS,
                gloves.method_58695(ModComponents.UNLOCKS, DEFAULT_UNLOCKS) | FURIOSO_BIT);
    }

    /**
     * Reinicia las inversiones de uso del par; los talleres desbloqueados y
     * los cooldowns se conservan.
     */
    public static void resetWorkshopUses(class_1799 gloves) {
        // Only the packed uses go back to zero. UNLOCKS and the per-player COOLDOWNS are left
        // untouched.
        gloves.method_57379(ModComponents.WORKSHOP_USES, 0);
    }

    // --- Talleres disponibles (máscara de bits) ---

    /** Máscara de talleres desbloqueados por defecto. */
    public static final int DEFAULT_UNLOCKS = 1;

    public static boolean isUnlocked(class_1799 gloves, Workshop workshop) {
        return (gloves.method_58695(ModComponents.UNLOCKS, DEFAULT_UNLOCKS) & workshop.bit()) != 0;
    }

    public static void unlock(class_1799 gloves, Workshop workshop) {
        gloves.method_57379(ModComponents.UNLOCKS,
                gloves.method_58695(ModComponents.UNLOCKS, DEFAULT_UNLOCKS) | workshop.bit());
    }

    // --- UUID -> cooldowns por taller (orden de Workshop.values()) ---

    private static final Map<UUID, long[]> COOLDOWNS = new ConcurrentHashMap<>();

    public static boolean isOnCooldown(class_1657 player, Workshop workshop) {
        long[] ends = COOLDOWNS.get(player.method_5667());
        // Cooldowns belong to the player, not the gloves, so swapping pairs does not clear them.
        // The end tick is compared with the same clock startCooldown wrote it from.
        return ends != null && ends[workshop.ordinal()] > player.method_73183().method_75260();
    }

    public static int remainingSeconds(class_1657 player, Workshop workshop) {
        long[] ends = COOLDOWNS.get(player.method_5667());
        if (ends == null) return 0;
        long ticks = ends[workshop.ordinal()] - player.method_73183().method_75260();
        // Rounds up at 20 ticks per second: 21 ticks → 2 s, 20 → 1, 1 → 1.
        return ticks <= 0 ? 0 : (int) ((ticks + 19) / 20);
    }

    public static void startCooldown(class_1657 player, Workshop workshop) {
        // One slot per workshop, indexed by ordinal. A slot of 0 is already in the past, so it
        // means no cooldown.
        long[] ends = COOLDOWNS.computeIfAbsent(player.method_5667(), k -> new long[Workshop.values().length]);
        ends[workshop.ordinal()] = player.method_73183().method_75260() + workshop.cooldownTicks();
    }
}

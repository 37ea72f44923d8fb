package com.talrarix.blacksilence.server;

import com.talrarix.blacksilence.BlackSilenceMod;
import com.talrarix.blacksilence.ModItems;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Lógica de distorsión de la cordura del Rey Negro.
 *
 * Medidor 0-100 por jugador. Sin el set puesto (máscara o guantes) decae
 * poco a poco cada tick.
 *
 * Efectos:
 *  - Salud por debajo de un cuarto: +6 de daño de ataque, -20 de armadura y
 *    -8 de dureza de armadura.
 *  - 100/100 (locura): pierde 1 punto de salud cada segundo hasta quedarse
 *    con 2.
 */
public final class SanityManager {
    public static final float MAX_DISTORTION = 100f;

    /** Umbral de crisis: salud por debajo de la mitad. */
    public static final float CRISIS_RATIO = 0.5f;
    /** Umbral crítico: salud por debajo de un cuarto. */
    public static final float CRITICAL_RATIO = 0.25f;

    /** Decaimiento por tick sin el set puesto. */
    private static final float DECAY_PER_TICK = 0.08f;
    /** Cada cuántos ticks se pierde salud en locura. */
    private static final int DRAIN_PERIOD_TICKS = 20;
    private static final float DRAIN_AMOUNT = 1f;
    private static final float MIN_HEALTH_WHILE_MAD = 2f;

    private static final class_2960 BUFF_DAMAGE_ID = BlackSilenceMod.id("crisis_damage");
    private static final class_2960 VULN_ARMOR_ID = BlackSilenceMod.id("crisis_armor");
    private static final class_2960 VULN_TOUGHNESS_ID = BlackSilenceMod.id("crisis_toughness");

    /**
     * All per-player maps are keyed by UUID and kept in RAM only.
     */
    private static final Map<UUID, Float> DISTORTION = new ConcurrentHashMap<>();
    /** 0 = ninguno, 1 = crisis, 2 = crítico. Para saber si hay que recalcular modifiers. */
    private static final Map<UUID, Integer> TIER = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> DRAIN_TIMER = new ConcurrentHashMap<>();

    /**
     * Holds players currently inside applyExtraDamage, so damage hooks can tell the extra hit
     * apart.
     */
    private static final Set<UUID> EXTRA_DAMAGE = ConcurrentHashMap.newKeySet();

    private SanityManager() {
    }

    public static boolean wearingSet(class_1309 entity) {
        // Either piece counts as wearing the set, so decay happens only with neither worn.
        return entity.method_6118(class_1304.field_6169).method_31574(ModItems.BLACK_SILENCE_MASK)
                || entity.method_6118(class_1304.field_6174).method_31574(ModItems.BLACK_SILENCE_GLOVES);
    }

    /** Indica si lleva los guantes puestos. */
    public static boolean wearingGloves(class_1309 entity) {
        return entity.method_6118(class_1304.field_6174).method_31574(ModItems.BLACK_SILENCE_GLOVES);
    }

    public static float distortion(class_1657 player) {
        return DISTORTION.getOrDefault(player.method_5667(), 0f);
    }

    public static void addDistortion(class_1657 player, float amount) {
        // Existing values are clamped to MAX_DISTORTION when merged.
        DISTORTION.merge(player.method_5667(), amount, (old, adder) -> Math.min(MAX_DISTORTION, old + adder));
    }

    public static void reduceDistortion(class_1657 player, float amount) {
        DISTORTION.put(player.method_5667(), Math.max(0f, distortion(player) - amount));
    }

    public static boolean isMadness(class_1657 player) {
        // The 0.01 tolerance lets float sums like 99.995 count as madness. Keep it equal to the
        // threshold in updateDrain.
        return distortion(player) >= MAX_DISTORTION - 0.01f;
    }

    public static boolean isCrisis(class_1309 entity) {
        // Strict less-than: with 20 max health, crisis starts below 10 and exactly 10 is not
        // crisis.
        return entity.method_6032() < entity.method_6063() * CRISIS_RATIO;
    }

    public static boolean isCritical(class_1309 entity) {
        return entity.method_6032() < entity.method_6063() * CRITICAL_RATIO;
    }

    /** 0 = sin penalización, 1 = crisis, 2 = crítico. */
    public static int tier(class_1309 entity) {
        // Critical is checked first because it implies crisis.
        if (isCritical(entity)) return 2;
        if (isCrisis(entity)) return 1;
        return 0;
    }

    public static boolean isApplyingExtraDamage(class_1657 player) {
        return EXTRA_DAMAGE.contains(player.method_5667());
    }

    /** Aplica daño adicional marcando al jugador para evitar recursión. */
    public static void applyExtraDamage(class_3222 player, class_1282 damageSource, float amount) {
        // Set.add returns false when the player is already marked, so a nested call does nothing.
        // Amounts of zero or less are ignored.
        if (amount <= 0f || !EXTRA_DAMAGE.add(player.method_5667())) return;
        try {
            if (player.method_51469() instanceof class_3218 serverLevel) {
                player.method_64397(serverLevel, damageSource, amount);
            }
        } finally {
            // The finally block clears the mark even if the damage call throws.
            EXTRA_DAMAGE.remove(player.method_5667());
        }
    }

    public static void tick(class_3222 player) {
        UUID id = player.method_5667();
        float distortion = DISTORTION.getOrDefault(id, 0f);

        // Decaimiento sin el set puesto.
        if (!wearingSet(player) && distortion > 0f) {
            // At 0.08 per tick, 100 decays to 0 in 1250 ticks, which is 62.5 s at 20 ticks per
            // second.
            distortion = Math.max(0f, distortion - DECAY_PER_TICK);
            DISTORTION.put(id, distortion);
        }

        // Modifiers follow health every tick, independently of distortion.
        updateModifiers(player, tier(player));
        // Receives the value after this tick's decay.
        updateDrain(player, distortion);
    }

    private static void updateModifiers(class_3222 player, int newTier) {
        int oldTier = TIER.getOrDefault(player.method_5667(), 0);
        // Modifiers are touched only on a tier change, so they are not removed and re-added every
        // tick.
        if (oldTier == newTier) return;
        TIER.put(player.method_5667(), newTier);

        // Quitamos buff anterior.
        class_1324 attackDamage = player.method_5996(class_5134.field_23721);
        class_1324 armor = player.method_5996(class_5134.field_23724);
        class_1324 toughness = player.method_5996(class_5134.field_23725);
        // Removing by ID first keeps at most one modifier of each kind on the player.
        if (attackDamage != null) attackDamage.method_6200(BUFF_DAMAGE_ID);
        if (armor != null) armor.method_6200(VULN_ARMOR_ID);
        if (toughness != null) toughness.method_6200(VULN_TOUGHNESS_ID);

        // Tier 1 is recorded but only strips the modifiers; tier 2 alone adds them.
        if (newTier < 2) return;

        // +6 de daño de ataque.
        if (attackDamage != null) {
            attackDamage.method_26835(new class_1322(
                    BUFF_DAMAGE_ID, 6.0, class_1322.class_1323.field_6328));
        }
        // Resta armadura y dureza.
        if (armor != null) {
            armor.method_26835(new class_1322(
                    VULN_ARMOR_ID, -20.0, class_1322.class_1323.field_6328));
        }
        if (toughness != null) {
            toughness.method_26835(new class_1322(
                    VULN_TOUGHNESS_ID, -8.0, class_1322.class_1323.field_6328));
        }
    }

    private static void updateDrain(class_3222 player, float distortion) {
        if (distortion < MAX_DISTORTION - 0.01f) {
            // Below madness the timer resets, so each new madness spell waits a full 20 ticks
            // before the first drain.
            DRAIN_TIMER.put(player.method_5667(), 0);
            return;
        }
        // With DRAIN_PERIOD_TICKS = 20 and DRAIN_AMOUNT = 1, madness costs 1 health per second.
        int timer = DRAIN_TIMER.merge(player.method_5667(), 1, Integer::sum);
        if (timer < DRAIN_PERIOD_TICKS) return;
        DRAIN_TIMER.put(player.method_5667(), 0);
        if (player.method_6032() > MIN_HEALTH_WHILE_MAD) {
            // Health never goes below 2 here: 2.5 drops to 2, and 2 or less is left as is.
            player.method_6033(Math.max(MIN_HEALTH_WHILE_MAD, player.method_6032() - DRAIN_AMOUNT));
        }
    }
}

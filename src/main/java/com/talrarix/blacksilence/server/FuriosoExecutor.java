package com.talrarix.blacksilence.server;

import com.talrarix.blacksilence.net.FuriosoFxPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Especial terminal de la Atelier: ráfaga de golpes contra los objetivos
 * elegidos.
 *
 * Por cada objetivo ejecuta cuatro golpes: el Rey se teletransporta a uno de
 * los cuatro puntos alrededor del objetivo y le pega. Hay un golpe cada dos
 * ticks. Durante toda la secuencia el Rey es invulnerable. Al terminar, los
 * objetivos vivos reciben un empujón y un golpe final, y el Rey vuelve a la
 * posición desde la que usó el Furioso.
 */
public final class FuriosoExecutor {
    /** Ticks entre golpes. Cada dos ticks hay un golpe. */
    private static final int SLASH_INTERVAL = 2;
    /** Golpes por objetivo. */
    private static final int SLASHES_PER_TARGET = 4;

    /** Daño por golpe. */
    private static final float SLASH_DAMAGE = 2.5f;
    /** Distancia al objetivo a la que reaparece el Rey. */
    private static final double DASH_DISTANCE = 1.1;
    /** Fuerza del empujón final. */
    private static final double KNOCKBACK = 0.9;

    /**
     * Plain ArrayList. start, tick and isInvulnerable must all run on the server thread.
     */
    private static final List<Flurry> ACTIVE = new ArrayList<>();

    private FuriosoExecutor() {}

    /** Duración total de la secuencia (para ajustar la secuencia visual). */
    public static int durationTicks(int targetCount) {
        // Three targets give 3*4*2 = 24 ticks, and an empty list counts as one target. Slashes
        // land on elapsed 2, 4, …, 2N and finish runs at 2N+2, one interval after this value.
        return Math.max(1, targetCount) * SLASHES_PER_TARGET * SLASH_INTERVAL;
    }

    /** Dispara la secuencia completa: invulnerabilidad + golpes a targets. */
    public static void start(class_3218 level, class_3222 player, List<class_1309> targets) {
        // Targets are kept as UUIDs and resolved again each tick, so an entity that dies or
        // unloads is skipped instead of being held.
        List<UUID> ids = new ArrayList<>();
        for (class_1309 t : targets) ids.add(t.method_5667());
        // The position is captured here; finish teleports the player back to it.
        ACTIVE.add(new Flurry(player.method_5667(), level.method_27983(), ids, player.method_73189()));

        // Efectos de cliente durante la secuencia (con margen al final).
        ServerPlayNetworking.send(player, new FuriosoFxPayload(durationTicks(ids.size()) + 12));

        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, class_3419.field_15248, 1.4f, 0.6f);
    }

    /** Llamado desde el tick del servidor. */
    public static void tick(MinecraftServer server) {
        if (ACTIVE.isEmpty()) return;
        Iterator<Flurry> it = ACTIVE.iterator();
        while (it.hasNext()) {
            // Removing through the iterator avoids a ConcurrentModificationException while
            // looping.
            if (!it.next().tick(server)) it.remove();
        }
    }

    /**
     * True for the whole lifetime of any Flurry owned by this player, including the ticks between
     * slashes.
     */
    public static boolean isInvulnerable(UUID playerId) {
        for (Flurry f : ACTIVE) if (f.playerId.equals(playerId)) return true;
        return false;
    }

    private static final class Flurry {
        private final UUID playerId;
        private final class_5321<class_1937> dimension;
        private final List<UUID> targetIds;
        private final class_243 home;
        private int elapsed;
        private int slashIndex;
        private int struck;

        Flurry(UUID playerId, class_5321<class_1937> dimension, List<UUID> targetIds, class_243 home) {
            this.playerId = playerId;
            this.dimension = dimension;
            this.targetIds = targetIds;
            this.home = home;
        }

        /** @return false cuando la secuencia ha terminado y hay que retirarla. */
        boolean tick(MinecraftServer server) {
            class_3222 player = server.method_3760().method_14602(playerId);
            // A cancelled Flurry skips finish, so there is no return to home, no final hit and no
            // message.
            if (player == null || !player.method_5805()) return false; // desconectado o muerto: se cancela
            class_3218 level = server.method_3847(dimension);
            if (level == null) return false;

            elapsed++;
            // elapsed is incremented first, so the first slash lands on elapsed 2, not 0.
            if (elapsed % SLASH_INTERVAL != 0) return true;

            int totalSlashes = targetIds.size() * SLASHES_PER_TARGET;
            if (slashIndex >= totalSlashes) {
                finish(level, player);
                return false;
            }
            // Targets are hit round-robin, not four in a row: with A and B the order is
            // A,B,A,B,A,B,A,B.
            UUID targetId = targetIds.get(slashIndex % targetIds.size());
            // A slot is consumed even when its target is gone, which keeps the total timing fixed.
            // The dash point follows the target's own slash count, so each target gets all four.
            int index = slashIndex++ / targetIds.size();
            class_1297 entity = level.method_66347(targetId);
            if (entity instanceof class_1309 target && target.method_5805()) {
                slash(level, player, target, index);
            }
            return true;
        }

        /** Un golpe: el Rey aparece en uno de los cuatro puntos alrededor del
         *  objetivo y le pega. */
        private void slash(class_3218 level, class_3222 player, class_1309 target, int index) {
            class_243 from = player.method_73189();
            class_243 to = dashPosition(target, index);
            // Half the target's height is used as the aim point for facing, trail and particles.
            class_243 center = target.method_73189().method_1031(0, target.method_17682() * 0.5, 0);

            blink(level, from);
            // Se posiciona junto al objetivo, mirándolo.
            class_243 look = center.method_1020(to);
            // Yaw follows atan2(-x, z): looking along +z gives 0°, and along -x gives 90°.
            float yaw = (float) Math.toDegrees(Math.atan2(-look.field_1352, look.field_1350));
            // Y comes from the target itself. Pitch is a fixed 15° downward tilt.
            player.field_13987.method_14363(to.field_1352, target.method_23318(), to.field_1350, yaw, 15f);
            // Zeroing velocity stops earlier motion from carrying the player off the dash point.
            player.method_18799(class_243.field_1353);
            player.field_64356 = true;
            blink(level, to);

            // Estela del golpe.
            class_243 slashFrom = player.method_73189();
            class_243 path = center.method_1020(slashFrom);
            // Seven points from 0 to 1 inclusive; step / 6.0 is double division.
            for (int step = 0; step <= 6; step++) {
                class_243 point = slashFrom.method_1019(path.method_1021(step / 6.0));
                level.method_65096(class_2398.field_11227,
                        point.field_1352, point.field_1351, point.field_1350, 1, 0, 0, 0, 0);
            }

            class_1282 source = player.method_48923().method_48802(player);
            target.field_6008 = 0; // sin tiempo de invulnerabilidad entre golpes
            if (target.method_64397(level, source, SLASH_DAMAGE)) {
                // Only hits whose damage call returns true are counted, and that count is what
                // finish reports.
                struck++;
            }
            level.method_65096(class_2398.field_11205,
                    center.field_1352, center.field_1351, center.field_1350,
                    6, 0.35, 0.35, 0.35, 0.25);
            level.method_65096(class_2398.field_29644,
                    center.field_1352, center.field_1351, center.field_1350,
                    4, 0.3, 0.3, 0.3, 0.15);

            level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_14706, class_3419.field_15248, 1.0f, 0.9f);
            level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15016, class_3419.field_15248, 0.8f, 1.3f);
        }

        private void finish(class_3218 level, class_3222 player) {
            class_1282 source = player.method_48923().method_48802(player);
            for (UUID targetId : targetIds) {
                class_1297 entity = level.method_66347(targetId);
                if (entity instanceof class_1309 target && target.method_5805()) {
                    // The push is measured from the player's last dash spot, because the return
                    // home happens afterwards.
                    class_243 away = target.method_73189().method_1020(player.method_73189());
                    class_243 push = new class_243(away.field_1352, 0, away.field_1350);
                    // A near-zero horizontal offset is not normalized. The target still takes the
                    // final hit, just without a push.
                    if (push.method_1027() > 1e-4) {
                        push = push.method_1029().method_1021(KNOCKBACK);
                        target.method_18799(target.method_18798().method_1019(push).method_1031(0, 0.55, 0));
                        target.field_64356 = true;
                    }
                    target.field_6008 = 0;
                    // The final 5 damage is not added to struck.
                    target.method_64397(level, source, 5.0f);
                }
            }

            // Devuelve al Rey Negro a la posición desde la que empezó el combo,
            // conservando hacia dónde mira.
            blink(level, player.method_73189());
            // The player keeps their current yaw and pitch. A blink is drawn at both the departure
            // point and home.
            player.field_13987.method_14363(home.field_1352, home.field_1351, home.field_1350,
                    player.method_36454(), player.method_36455());
            player.method_18799(class_243.field_1353);
            player.field_64356 = true;
            blink(level, home);

            class_243 pos = player.method_73189();
            level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_49924,
                    class_3419.field_15248, 1.4f, 0.7f);
            level.method_65096(class_2398.field_11227,
                    pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 14, 2.4, 0.7, 2.4, 0);
            level.method_65096(class_2398.field_11205,
                    pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 45, 2.6, 0.9, 2.6, 0.5);
            level.method_65096(class_2398.field_38908,
                    pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 1, 0, 0, 0, 0);

            player.method_7353(
                    class_2561.method_43469("message.black_silence.furioso_used", struck)
                            .method_27692(class_124.field_1061), true);
        }
    }

    /** Destello de blink en la posición dada. */
    private static void blink(class_3218 level, class_243 position) {
        level.method_65096(class_2398.field_11207, position.field_1352, position.field_1351 + 0.9, position.field_1350,
                8, 0.2, 0.3, 0.2, 0.03);
        level.method_65096(class_2398.field_29644, position.field_1352, position.field_1351 + 0.9, position.field_1350,
                6, 0.25, 0.3, 0.25, 0.1);
        level.method_65096(class_2398.field_11227, position.field_1352, position.field_1351 + 1.0, position.field_1350,
                2, 0.2, 0.2, 0.2, 0);
        level.method_43128(null, position.field_1352, position.field_1351, position.field_1350,
                class_3417.field_14879, class_3419.field_15248, 0.45f, 1.7f);
    }

    /** Punto de reaparición: alterna entre cuatro puntos alrededor del objetivo (delante/detrás/laterales). */
    private static class_243 dashPosition(class_1309 target, int index) {
        float yaw = target.method_36454();
        // Yaw 0 gives back = (0,0,-1). Then case 0 → +1.1 z (front), case 1 → -1.1 z (behind),
        // case 2 → +1.1 x, case 3 → -1.1 x.
        double rad = Math.toRadians(yaw + 180.0F); // mirar hacia la espalda
        class_243 back = new class_243(-Math.sin(rad), 0, Math.cos(rad));

        return switch (index % 4) {
            case 0 -> target.method_73189().method_1019(back.method_1021(-DASH_DISTANCE));
            case 1 -> target.method_73189().method_1019(back.method_1021(DASH_DISTANCE));
            case 2 -> target.method_73189().method_1019(
                    new class_243(-back.field_1350, 0, back.field_1352).method_1021(DASH_DISTANCE));
            default -> target.method_73189().method_1019(
                    new class_243(back.field_1350, 0, -back.field_1352).method_1021(DASH_DISTANCE));
        };
    }
}

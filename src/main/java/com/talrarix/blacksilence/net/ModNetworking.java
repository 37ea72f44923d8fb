/*
 * Wires the mod's server side together in one init call: the three payload codecs, a receiver that
 * opens the Atelier, a per-tick loop and a damage filter. Each tick first advances FuriosoExecutor
 * once for the whole server. It then visits every online player to advance SanityManager, send a
 * SanityPayload every fifth tick and refresh an open Atelier every tenth tick. The damage filter
 * reads FuriosoExecutor and SanityManager state to cancel hits on players or add to them.
 */
package com.talrarix.blacksilence.net;

import com.talrarix.blacksilence.ModItems;
import com.talrarix.blacksilence.screen.AtelierScreenHandler;
import com.talrarix.blacksilence.server.FuriosoExecutor;
import com.talrarix.blacksilence.server.SanityManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3902;

/**
 * Registers the mod's payload types and receivers, the server tick that drives
 * Furioso, sanity and the open Atelier menus, and the damage hook.
 */
public final class ModNetworking {
    /** Share of the incoming damage dealt again as extra damage to a critical player. */
    private static final float EXTRA_DAMAGE_MULTIPLIER = 0.5F;

    private ModNetworking() {
    }

    public static void init() {
        // Payload types are registered before the receiver and the tick that use them.
        PayloadTypeRegistry.playC2S().register(OpenAtelierPayload.ID, OpenAtelierPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SanityPayload.ID, SanityPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(FuriosoFxPayload.ID, FuriosoFxPayload.CODEC);

        // The handler passes the work to server.execute, so openAtelier runs on the server rather
        // than inside the network callback.
        ServerPlayNetworking.registerGlobalReceiver(OpenAtelierPayload.ID,
            (payload, context) -> context.server().execute(() -> openAtelier(context.player())));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Both checks read the same tick counter: at tick 20 both are true, at tick 15 only
            // the sanity sync runs, and at tick 12 neither does.
            boolean refreshGui = server.method_3780() % 10 == 0;
            boolean syncSanity = server.method_3780() % 5 == 0;

            FuriosoExecutor.tick(server);

            for (class_3222 player : server.method_3760().method_14571()) {
                // Sanity advances before the sync, so a sent value already includes this tick's
                // change.
                SanityManager.tick(player);

                if (syncSanity) {
                    ServerPlayNetworking.send(player, new SanityPayload(SanityManager.distortion(player)));
                }
                // Only players whose open menu is an AtelierScreenHandler are refreshed; the
                // pattern variable yields that handler directly.
                if (refreshGui && player.field_7512 instanceof AtelierScreenHandler handler) {
                    handler.refreshDisplay();
                }
            }
        });

        // Invulnerable players take no damage; players with critical sanity take extra damage on top.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Entities other than server players pass through unchanged.
            if (!(entity instanceof class_3222 player)) {
                return true;
            }
            if (FuriosoExecutor.isInvulnerable(player.method_5667())) {
                // Returning false cancels the hit entirely, so an invulnerable player takes
                // neither the original damage nor extra damage.
                return false;
            }
            // A hit of 8 on a critical player adds 4 through applyExtraDamage. This is skipped
            // while isApplyingExtraDamage reports true for the player.
            if (SanityManager.isCritical(player) && !SanityManager.isApplyingExtraDamage(player)) {
                SanityManager.applyExtraDamage(player, source, amount * EXTRA_DAMAGE_MULTIPLIER);
            }
            return true;
        });
    }

    private static void openAtelier(class_3222 player) {
        // Only the chest slot counts: gloves held or carried elsewhere are refused with a message,
        // and no menu opens.
        class_1799 chest = player.method_6118(class_1304.field_6174);
        if (!chest.method_31574(ModItems.BLACK_SILENCE_GLOVES)) {
            player.method_7353(class_2561.method_43471("message.black_silence.no_gloves")
                .method_27692(class_124.field_1061), true);
            return;
        }
        player.method_17355(new AtelierFactory());
    }

    /** Opens the Atelier menu; no extra opening data is sent. */
    private static final class AtelierFactory implements ExtendedScreenHandlerFactory<class_3902> {
        @Override
        public class_3902 getScreenOpeningData(class_3222 player) {
            // createMenu passes the same unit value as the handler's third constructor argument,
            // which the handler never reads.
            return class_3902.field_17274;
        }

        @Override
        public class_2561 method_5476() {
            return class_2561.method_43471("gui.black_silence.atelier");
        }

        @Override
        public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
            return new AtelierScreenHandler(syncId, inventory, class_3902.field_17274);
        }
    }
}

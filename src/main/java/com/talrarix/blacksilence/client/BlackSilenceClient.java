package com.talrarix.blacksilence.client;

import com.talrarix.blacksilence.ModEntities;
import com.talrarix.blacksilence.ModScreenHandlers;
import com.talrarix.blacksilence.net.FuriosoFxPayload;
import com.talrarix.blacksilence.net.OpenAtelierPayload;
import com.talrarix.blacksilence.net.SanityPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_953;

/**
 * Клиентская часть мода.
 *
 * - Регистрирует рендер пули Black Silence.
 * - Регистрирует экран ателье и клавишу открытия GUI.
 * - Регистрирует HUD: шкалу духа сборки Black Silence (правый край экрана) и эффекты.
 * - Принимает пакеты со значением Distortion и запуском эффекта Furioso (сервер → клиент).
 * - Каждый тик обновляет музыку OST и эффект Furioso.
 */
public class BlackSilenceClient implements ClientModInitializer {

    /** Горячая клавиша открытия GUI ателье (по умолчанию — G, код 71). */
    public static final class_304 OPEN_ATELIER = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.black_silence.open_atelier",
            class_3675.class_307.field_1668,
            71,
            class_304.class_11900.field_62556
    ));

    /**
     * Both receivers hand their update to client.execute, so the shared state is changed on the
     * client thread that renders the HUD and runs the tick below.
     */
    @Override
    public void onInitializeClient() {
        // Рендер пули Black Silence.
        EntityRendererRegistry.register(ModEntities.BLACK_BULLET,
                ctx -> new class_953(ctx, 0.6f, false));

        // Регистрация экрана ателье.
        class_3929.method_17542(ModScreenHandlers.ATELIER, AtelierScreen::new);

        // HUD: шкала духа Black Silence + красный визор; плюс визуал Furioso.
        HudRenderCallback.EVENT.register(BlackSilenceHud::render);

        // Принимаем пакет с текущим значением Distortion.
        ClientPlayNetworking.registerGlobalReceiver(SanityPayload.ID,
                (payload, context) -> context.client().execute(
                        () -> SanityClientState.setDistortion(payload.distortion())));

        // Принимаем пакет запуска эффекта Furioso.
        ClientPlayNetworking.registerGlobalReceiver(FuriosoFxPayload.ID,
                (payload, context) -> context.client().execute(
                        () -> FuriosoClientFx.start(payload.ticks())));

        // Обработка нажатия клавиши: запрашиваем у сервера открытие ателье.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Draining in a loop handles every press queued since the last tick, so several quick
            // presses send several open requests.
            while (OPEN_ATELIER.method_1436()) {
                // Presses made while no player is present are still consumed here; they are
                // dropped, not kept for later.
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new OpenAtelierPayload());
                }
            }
            // These run every tick even with no player. BlackSilenceMusic.tick shuts the music
            // down in that case.
            BlackSilenceMusic.tick(client);
            FuriosoClientFx.tick();
        });
    }
}

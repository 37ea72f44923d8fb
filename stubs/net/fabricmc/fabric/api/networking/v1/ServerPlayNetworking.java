// Stand-in for Fabric API (see README): server-bound receivers and sending to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        // Unlike Fabric, which queues a packet to the client, this stub delivers it at once after
        // a codec round trip.
        ClientPlayNetworking.receive(player, PayloadTypeRegistry.transfer(PayloadTypeRegistry.playS2C(), payload));
    }

    /** Sends from the client of the given player. */
    public static void sendToServer(class_3222 player, class_8710 payload) {
        receive(player, PayloadTypeRegistry.transfer(PayloadTypeRegistry.playC2S(), payload));
    }

    @SuppressWarnings("unchecked")
    private static void receive(class_3222 player, class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) handler.receive(payload, new Context(player.method_5682(), player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}

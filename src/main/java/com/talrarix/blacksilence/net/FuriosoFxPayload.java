/*
 * Carries one int, ticks, from server to client. ID names the packet by the mod's "furioso_fx"
 * identifier, and CODEC turns the record into bytes and back; ModNetworking.init registers both
 * together.
 */
package com.talrarix.blacksilence.net;

import com.talrarix.blacksilence.BlackSilenceMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C: triggers the client-side Furioso effects for the given number of ticks.
 */
public record FuriosoFxPayload(int ticks) implements class_8710 {
    public static final class_8710.class_9154<FuriosoFxPayload> ID =
        new class_8710.class_9154<>(BlackSilenceMod.id("furioso_fx"));

    /**
     * Encodes through the ticks accessor and decodes through the record constructor.
     */
    public static final class_9139<class_9129, FuriosoFxPayload> CODEC =
        class_9139.method_56434(class_9135.field_48550, FuriosoFxPayload::ticks, FuriosoFxPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}

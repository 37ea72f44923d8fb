/*
 * Carries one float, distortion, from server to client under the mod's "sanity" identifier.
 * ModNetworking sends it to each player every fifth server tick with the value from
 * SanityManager.distortion.
 */
package com.talrarix.blacksilence.net;

import com.talrarix.blacksilence.BlackSilenceMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C: syncs a player's sanity distortion value to their client.
 */
public record SanityPayload(float distortion) implements class_8710 {
    public static final class_8710.class_9154<SanityPayload> ID =
        new class_8710.class_9154<>(BlackSilenceMod.id("sanity"));

    /**
     * Uses the distortion accessor to encode and the record constructor to decode.
     */
    public static final class_9139<class_9129, SanityPayload> CODEC =
        class_9139.method_56434(class_9135.field_48552, SanityPayload::distortion, SanityPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}

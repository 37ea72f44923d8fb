package com.talrarix.blacksilence.net;

import com.talrarix.blacksilence.BlackSilenceMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * C2S: requests the Atelier menu. The server checks for the gloves before
 * opening it.
 */
public record OpenAtelierPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenAtelierPayload> ID =
        new class_8710.class_9154<>(BlackSilenceMod.id("open_atelier"));

    /**
     * The record has no components, so the ID alone carries the request. The gloves check happens
     * on the server in openAtelier.
     */
    public static final class_9139<class_9129, OpenAtelierPayload> CODEC =
        class_9139.method_56431(new OpenAtelierPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}

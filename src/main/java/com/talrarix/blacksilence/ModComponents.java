/*
 * Declares three integer item data components, each registered while the class initializes. The
 * empty init exists only so the entry point can trigger that initialization.
 */
package com.talrarix.blacksilence;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

/** Custom integer data components attached to items. */
public final class ModComponents {
    /**
     * Each component pairs Codec.INT, which serializes the stored value, with a second codec from
     * class_9135. The registered path, not the field name, identifies a component, so UNLOCKS is
     * known as workshop_unlocks.
     */
    public static final class_9331<Integer> USES = class_2378.method_10230(
            class_7923.field_49658,
            BlackSilenceMod.id("uses"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());

    public static final class_9331<Integer> UNLOCKS = class_2378.method_10230(
            class_7923.field_49658,
            BlackSilenceMod.id("workshop_unlocks"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());

    public static final class_9331<Integer> WORKSHOP_USES = class_2378.method_10230(
            class_7923.field_49658,
            BlackSilenceMod.id("workshop_uses"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());

    private ModComponents() {}

    public static void init() {
    }
}

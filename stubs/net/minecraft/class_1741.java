// Stand-in for the game (see README): an armour material.
package net.minecraft;

import java.util.Map;

/**
 * An armour material; unlike the game, which skips zero knockback resistance, method_63993 here
 * always adds all three modifiers.
 */
public record class_1741(int durability, Map<class_8051, Integer> defense, int enchantability, class_3414 equipSound,
        float toughness, float knockbackResistance, class_2960 repairIngredient, class_5321<class_10394> assetId) {

    /** Armour, toughness and knockback resistance for the piece's slot. */
    public class_9285 method_63993(class_8051 type) {
        class_9274 slot = new class_9274(type.slot());
        class_2960 id = class_2960.method_60655("minecraft", "armor." + type.name());
        return class_9285.method_57480()
                .method_57487(class_5134.field_23724, new class_1322(id, defense.getOrDefault(type, 0), class_1322.class_1323.field_6328), slot)
                .method_57487(class_5134.field_23725, new class_1322(id, toughness, class_1322.class_1323.field_6328), slot)
                .method_57487(class_5134.field_23718, new class_1322(id, knockbackResistance, class_1322.class_1323.field_6328), slot)
                .method_57486();
    }
}

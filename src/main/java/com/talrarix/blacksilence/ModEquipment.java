/*
 * Defines the two equipment asset keys and the mask's material. ModItems uses MASK_MATERIAL for
 * the mask and GLOVES_ASSET for the gloves. Static fields initialize top to bottom, so MASK_ASSET
 * must stay above MASK_MATERIAL or the material would receive null.
 */
package com.talrarix.blacksilence;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_10191;
import net.minecraft.class_10394;
import net.minecraft.class_1741;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_5321;
import net.minecraft.class_8051;

/** Equipment assets and materials shared by registered items. */
public final class ModEquipment {
    private ModEquipment() {}

    public static final class_5321<class_10394> MASK_ASSET = class_5321.method_29179(
            class_10191.field_55214, BlackSilenceMod.id("black_silence_mask"));
    public static final class_5321<class_10394> GLOVES_ASSET = class_5321.method_29179(
            class_10191.field_55214, BlackSilenceMod.id("black_silence_gloves"));

    /** Armor material used by the mask. */
    public static final class_1741 MASK_MATERIAL = new class_1741(
            37,
            defense(3, 6, 8, 3, 11),
            15,
            class_3417.field_21866,
            3.0f,
            0.1f,
            class_3489.field_54064,
            MASK_ASSET);

    /**
     * Each parameter is stored under one class_8051 constant. For example, defense(3, 6, 8, 3, 11)
     * puts 3 under field_41937, 6 under field_41936, 8 under field_41935, 3 under field_41934 and
     * 11 under field_48838.
     */
    private static Map<class_8051, Integer> defense(int boots, int leggings, int chestplate, int helmet, int body) {
        Map<class_8051, Integer> map = new EnumMap<>(class_8051.class);
        map.put(class_8051.field_41937, boots);
        map.put(class_8051.field_41936, leggings);
        map.put(class_8051.field_41935, chestplate);
        map.put(class_8051.field_41934, helmet);
        map.put(class_8051.field_48838, body);
        return map;
    }

    public static void init() {
    }
}

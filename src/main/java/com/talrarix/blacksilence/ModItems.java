/*
 * Registers every custom item. Each public field calls register with a name, a factory and a
 * settings chain, and these run top to bottom the first time ModItems is touched. Workshop items
 * bind a Workshop constant into their item class through a lambda, while plain items use the
 * class_1792 constructor. The mask depends on ModEquipment's material, the gloves on its asset
 * key, and both attribute helpers run inside these field initializers.
 */
package com.talrarix.blacksilence;

import com.talrarix.blacksilence.api.Workshop;
import com.talrarix.blacksilence.item.BlackPistolItem;
import com.talrarix.blacksilence.item.FuriosoItem;
import com.talrarix.blacksilence.item.GreatswordItem;
import com.talrarix.blacksilence.item.HammerItem;
import com.talrarix.blacksilence.item.PairedBladesItem;
import com.talrarix.blacksilence.item.SanityPillItem;
import com.talrarix.blacksilence.item.WorkshopMaceItem;
import com.talrarix.blacksilence.item.WorkshopWeaponItem;

import java.util.function.Function;

import net.minecraft.class_10192;
import net.minecraft.class_10590;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_3417;
import net.minecraft.class_3902;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.minecraft.class_9362;
import net.minecraft.class_9886;

/** Item registry for all custom Black Silence items. */
public final class ModItems {
    private ModItems() {}

    /**
     * The modifiers come from maskAttributes(), which starts from what MASK_MATERIAL.method_63993
     * returns for the same field_41934 slot used here.
     */
    public static final class_1792 BLACK_SILENCE_MASK = register("black_silence_mask", class_1792::new,
            new class_1792.class_1793()
                    .method_66332(ModEquipment.MASK_MATERIAL, class_8051.field_41934)
                    .method_57348(maskAttributes())
                    .method_7894(class_1814.field_8903)
                    .method_24359());

    /**
     * The gloves have no material. Their equipment component comes from a builder for slot
     * class_1304.field_6174 that points at ModEquipment.GLOVES_ASSET, so changing that key changes
     * which asset the gloves use.
     */
    public static final class_1792 BLACK_SILENCE_GLOVES = register("black_silence_gloves", class_1792::new,
            new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(class_1814.field_8903)
                    .method_24359()
                    .method_57349(class_9334.field_54196,
                            class_10192.method_64202(class_1304.field_6174)
                                    .method_64205(class_3417.field_14581)
                                    .method_64204(ModEquipment.GLOVES_ASSET)
                                    .method_64203()));

    public static final class_1792 BLACK_PISTOL = register("black_pistol", BlackPistolItem::new,
            new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(class_1814.field_8907));

    // ── Workshop weapons ─────────────────────────────────────────────────────
    public static final class_1792 ALLAS_SPEAR = register("allas_spear",
            settings -> new WorkshopWeaponItem(settings, Workshop.ALLAS),
            new class_1792.class_1793()
                    .method_75216(class_9886.field_52590, 1.15f, 0.6f, 0.4f, 2.5f, 7.0f, 5.5f, 5.1f, 8.75f, 4.6f)
                    .method_57349(class_9334.field_49630, class_3902.field_17274)
                    .method_7894(class_1814.field_8907)
                    .method_24359());

    /**
     * Unlike the other workshop items, the hammer takes modifiers from hammerAttributes(), which
     * starts empty, so it carries only the two modifiers built there.
     */
    public static final class_1792 OLD_BOYS_HAMMER = register("old_boys_hammer",
            settings -> new HammerItem(settings, Workshop.OLD_BOYS),
            new class_1792.class_1793()
                    .method_7895(2031)
                    .method_57348(hammerAttributes())
                    .method_7894(class_1814.field_8903)
                    .method_24359());

    public static final class_1792 RANGA_BLADES = register("ranga_blades",
            settings -> new PairedBladesItem(settings, Workshop.RANGA),
            new class_1792.class_1793()
                    .method_66333(class_9886.field_52590, 1.0f, -1.6f)
                    .method_7894(class_1814.field_8907)
                    .method_24359());

    public static final class_1792 MOOK_DAGGER = register("mook_dagger",
            settings -> new WorkshopWeaponItem(settings, Workshop.MOOK),
            new class_1792.class_1793()
                    .method_66333(class_9886.field_52587, 0.0f, -0.8f)
                    .method_7894(class_1814.field_8906));

    public static final class_1792 CRYSTAL_SWORD = register("crystal_sword",
            settings -> new WorkshopWeaponItem(settings, Workshop.CRYSTAL),
            new class_1792.class_1793()
                    .method_66333(class_9886.field_52590, 0.0f, -2.0f)
                    .method_7894(class_1814.field_8907)
                    .method_24359());

    /** Mace with the vanilla mace tool component and attribute modifiers. */
    public static final class_1792 ZELKOVA_MACE = register("zelkova_mace",
            settings -> new WorkshopMaceItem(settings, Workshop.ZELKOVA),
            new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7895(500)
                    .method_57349(class_9334.field_50077, class_9362.method_58412())
                    .method_57348(class_9362.method_59532())
                    .method_61649(15)
                    .method_57349(class_9334.field_55878, new class_10590(1)));

    public static final class_1792 WHEELS_INDUSTRY = register("wheels_industry",
            settings -> new GreatswordItem(settings, Workshop.WHEELS),
            new class_1792.class_1793()
                    .method_66333(class_9886.field_52590, 5.0f, -3.2f)
                    .method_7894(class_1814.field_8904)
                    .method_24359());

    /**
     * BLACK_BULLET shares its path with ModEntities.BLACK_BULLET. This works because items and
     * entity types live in separate registries.
     */
    public static final class_1792 DURANDAL = register("durandal", class_1792::new,
            new class_1792.class_1793()
                    .method_66333(class_9886.field_52590, 7.0f, -2.4f)
                    .method_7894(class_1814.field_8904)
                    .method_24359());

    public static final class_1792 BLACK_BULLET = register("black_bullet", class_1792::new,
            new class_1792.class_1793().method_7889(64));

    public static final class_1792 SANITY_PILL = register("sanity_pill", SanityPillItem::new,
            new class_1792.class_1793()
                    .method_7889(16)
                    .method_7894(class_1814.field_8907));

    public static final class_1792 FURIOSO = register("furioso", FuriosoItem::new,
            new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(class_1814.field_8904)
                    .method_24359());

    /**
     * Each method_57484 call returns a component with one more modifier for
     * class_9274.field_49223. This adds mask_health (20.0), mask_speed (0.2) and mask_damage (4.0)
     * on top of the material's modifiers. Speed uses operation field_6330, while the other two use
     * field_6328.
     */
    private static class_9285 maskAttributes() {
        return ModEquipment.MASK_MATERIAL.method_63993(class_8051.field_41934)
                .method_57484(class_5134.field_23716, new class_1322(
                        BlackSilenceMod.id("mask_health"), 20.0,
                        class_1322.class_1323.field_6328),
                        class_9274.field_49223)
                .method_57484(class_5134.field_23719, new class_1322(
                        BlackSilenceMod.id("mask_speed"), 0.2,
                        class_1322.class_1323.field_6330),
                        class_9274.field_49223)
                .method_57484(class_5134.field_23721, new class_1322(
                        BlackSilenceMod.id("mask_damage"), 4.0,
                        class_1322.class_1323.field_6328),
                        class_9274.field_49223);
    }

    /**
     * method_57487 adds each modifier for class_9274.field_49217 and method_57486 finishes the
     * builder. The result holds exactly two modifiers, 9.0 and -3.4, keyed by class_1792's shared
     * ids field_8006 and field_8001 rather than by mod ids.
     */
    private static class_9285 hammerAttributes() {
        return class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(
                                class_1792.field_8006, 9.0,
                                class_1322.class_1323.field_6328),
                        class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(
                                class_1792.field_8001, -3.4f,
                                class_1322.class_1323.field_6328),
                        class_9274.field_49217)
                .method_57486();
    }

    /**
     * The key is placed into the settings with method_63686 before the factory runs, so the item
     * is constructed already carrying it. The item is then registered and returned under that same
     * key. For example, register("durandal", ...) ends up under id("durandal") in the item
     * registry.
     */
    public static class_1792 register(String name, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, BlackSilenceMod.id(name));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
    }

    /**
     * Has no body; calling it only makes the JVM initialize ModItems, which runs every register
     * call above in declaration order.
     */
    public static void init() {
    }
}

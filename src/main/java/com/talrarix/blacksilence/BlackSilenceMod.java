/*
 * Mod entry point: onInitialize calls the init methods of the Mod* classes and ModNetworking in a
 * fixed sequence. For the classes shown, that call loads the class so its static fields register
 * their content. It then adds twelve items to an existing item group and logs once.
 */
package com.talrarix.blacksilence;

import com.talrarix.blacksilence.net.ModNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2960;
import net.minecraft.class_7706;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlackSilenceMod implements ModInitializer {
    public static final String MOD_ID = "black_silence";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Every name registered in these files is built from MOD_ID plus a path, so id("uses") and the
     * rest all share the black_silence namespace.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ModComponents.init();
        ModEquipment.init();
        ModItems.init();
        ModEntities.init();
        ModScreenHandlers.init();
        ModNetworking.init();

        // The lambda runs whenever this group's entries are built, not at this point. Items are
        // appended in the order written. BLACK_BULLET and FURIOSO are registered but not listed
        // here.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(ModItems.BLACK_SILENCE_MASK);
            entries.method_45421(ModItems.BLACK_SILENCE_GLOVES);
            entries.method_45421(ModItems.DURANDAL);
            entries.method_45421(ModItems.BLACK_PISTOL);
            entries.method_45421(ModItems.ALLAS_SPEAR);
            entries.method_45421(ModItems.OLD_BOYS_HAMMER);
            entries.method_45421(ModItems.RANGA_BLADES);
            entries.method_45421(ModItems.MOOK_DAGGER);
            entries.method_45421(ModItems.CRYSTAL_SWORD);
            entries.method_45421(ModItems.ZELKOVA_MACE);
            entries.method_45421(ModItems.WHEELS_INDUSTRY);
            entries.method_45421(ModItems.SANITY_PILL);
        });
        LOGGER.info("Black Silence initialized");
    }
}

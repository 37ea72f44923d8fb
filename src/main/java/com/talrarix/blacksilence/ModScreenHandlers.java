/*
 * Holds the atelier screen handler type. The field only constructs it, and registration happens
 * when init() runs.
 */
package com.talrarix.blacksilence;

import com.talrarix.blacksilence.screen.AtelierScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_3902;
import net.minecraft.class_7923;

/** Screen handler registry entries. */
public final class ModScreenHandlers {
    private ModScreenHandlers() {}

    /**
     * Each opening builds an AtelierScreenHandler from the sync id, the player inventory and the
     * opening data. Fabric sends that data with the class_3902.field_55626 codec.
     */
    public static final ExtendedScreenHandlerType<AtelierScreenHandler, class_3902> ATELIER =
            new ExtendedScreenHandlerType<>(
                    (syncId, playerInventory, data) -> new AtelierScreenHandler(syncId, playerInventory, data),
                    class_3902.field_55626);

    public static void init() {
        class_2378.method_10230(class_7923.field_41187, BlackSilenceMod.id("atelier"), ATELIER);
    }
}

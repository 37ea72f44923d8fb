// Stand-in for the game (see README): a server player; opens menus (server handler, opening data through
// the type's codec, client copy and screen), closes one it can no longer use on its tick, and teleports.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private int nextSyncId;
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_1937 method_51469() {
        return method_73183();
    }

    @Override
    public boolean method_7256(class_1657 other) {
        return server.pvp;
    }

    public OptionalInt method_17355(class_3908 factory) {
        method_7346();
        int syncId = ++nextSyncId;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        field_7512 = handler;
        class_310 client = class_310.method_1551();
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended && handler.type() instanceof ExtendedScreenHandlerType<?, ?> type
                && client != null && client.field_1724 == this) {
            class_1703 copy = type.openOnClient(syncId, method_31548(), extended.getScreenOpeningData(this));
            handler.clientCopy = copy;
            handler.method_7623();
            client.field_1755 = class_3929.open(type, copy, method_31548(), factory.method_5476());
        }
        return OptionalInt.of(syncId);
    }

    /** Closes the open menu once it says the player can no longer use it. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null && !field_7512.method_7597(this)) method_7346();
    }

    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 == this) client.field_1755 = null;
    }
}

// Stand-in for Fabric API (see README): a menu type whose client copy is built from opening data sent
// through its packet codec.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<H extends class_1703, D> extends class_3917<H> {
    private final ExtendedFactory<H, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<H, D> factory, class_9139<? super class_9129, D> packetCodec) {
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    /** Encodes the opening data, decodes it as the client would, and builds the client's menu from it. */
    @SuppressWarnings("unchecked")
    public H openOnClient(int syncId, class_1661 inventory, Object data) {
        class_9129 buf = new class_9129();
        packetCodec.encode(buf, (D) data);
        return factory.create(syncId, inventory, packetCodec.decode(buf));
    }

    @FunctionalInterface
    public interface ExtendedFactory<H extends class_1703, D> {
        H create(int syncId, class_1661 inventory, D data);
    }
}

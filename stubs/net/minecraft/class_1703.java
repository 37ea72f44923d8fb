// Stand-in for the game (see README): a menu: its slots, clicks (a click swaps the slot with the cursor) and
// the copy of its contents sent to the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private final class_3917<?> type;
    public final int field_7763;
    private class_1799 cursor = class_1799.field_8037;
    /** The client's copy of this menu, kept up to date by method_7623. */
    public class_1703 clientCopy;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> type() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    /** The 27 main slots from (x, y), then the hotbar 58 pixels below. */
    protected void method_61624(class_1263 inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, col + row * 9 + 9, x + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(inventory, col, x + col * 18, y + 58));
        }
    }

    public void method_7623() {
        if (clientCopy == null) return;
        for (int i = 0; i < field_7761.size(); i++) {
            class_1735 slot = clientCopy.field_7761.get(i);
            if (slot.field_7871 != field_7761.get(i).field_7871) slot.method_7673(field_7761.get(i).method_7677().method_7972());
        }
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 held = slot.method_7677();
        if (slot.method_7674(player) && (cursor.method_7960() || slot.method_7680(cursor))) {
            slot.method_7673(cursor);
            cursor = held;
        }
        method_7623();
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public void method_7595(class_1657 player) {
        if (!cursor.method_7960() && !player.method_31548().method_7394(cursor)) player.method_7328(cursor, false);
        cursor = class_1799.field_8037;
    }
}

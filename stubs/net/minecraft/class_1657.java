// Stand-in for the game (see README): a player: inventory (its selected slot is the main hand), item
// cooldowns, messages kept for the host to print, the open menu.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A player whose main hand is the inventory's selected slot and whose tick runs item cooldowns and
 * each held stack's inventory tick.
 */
public abstract class class_1657 extends class_1309 {
    public static final class_1299<class_1657> PLAYER = class_1299.class_1300.<class_1657>method_5903(null, class_1311.field_17715)
            .method_17687(0.6f, 1.8f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", "player")));

    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();
    public final List<String> messages = new ArrayList<>();
    public class_1703 field_7512;

    protected class_1657(class_1937 world) {
        super(PLAYER, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    @Override
    public double method_23320() {
        return method_23318() + 1.62;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.field_7545) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.method_5447(inventory.field_7545, stack);
        else super.method_5673(slot, stack);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        // Only logs a world event; the game spawns a dropped item entity.
        method_73183().event("dropped " + stack.method_7947() + " x " + stack.method_7964().getString());
    }

    public boolean method_7256(class_1657 other) {
        // Always true here; the game checks team friendly fire.
        return true;
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15248;
    }

    /** Ticks the item cooldowns and gives every held stack its inventory tick. */
    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tick();
        if (!(method_73183() instanceof class_3218 world)) return;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                stack.method_7909().method_7888(stack, world, this, i == inventory.field_7545 ? class_1304.field_6173 : null);
            }
        }
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = super.method_6118(slot);
            if (slot != class_1304.field_6173 && !stack.method_7960()) stack.method_7909().method_7888(stack, world, this, slot);
        }
    }
}

// Stand-in for the game (see README): a player's 36-slot inventory; slots 0-8 are the hotbar.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    /** Tops up stacks of the same item and components, then fills empty slots; false when some is left. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
            class_1799 held = method_5438(i);
            if (held.method_31574(stack.method_7909()) && held.components().equals(stack.components())) {
                int moved = Math.min(stack.method_7947(), stack.method_7909().method_7882() - held.method_7947());
                if (moved > 0) {
                    held.method_7939(held.method_7947() + moved);
                    stack.method_7934(moved);
                }
            }
        }
        for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
            if (method_5438(i).method_7960()) {
                method_5447(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }
}

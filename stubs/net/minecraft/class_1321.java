// Stand-in for the game (see README): a mob that a player can tame.
package net.minecraft;

import java.util.UUID;

public class class_1321 extends class_1309 {
    private UUID owner;

    public class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public void setOwner(class_1309 owner) {
        this.owner = owner.method_5667();
    }

    public boolean method_6181() {
        return owner != null;
    }

    public class_1309 method_35057() {
        return owner != null && method_73183().method_66347(owner) instanceof class_1309 living ? living : null;
    }
}

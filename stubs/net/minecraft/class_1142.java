// Stand-in for the game (see README): the game's music tracker: starts vanilla music on its tick when none
// plays. Mixins listed for it run at the head of its tick (standin.Mixins).
package net.minecraft;

import standin.Mixins;

public class class_1142 {
    private static final class_2960 GAME_MUSIC = class_2960.method_60655("minecraft", "music.game");

    private final class_310 client;
    private class_1113 current;

    public class_1142(class_310 client) {
        this.client = client;
    }

    public void method_18669() {
        if (Mixins.cancelledAtHead(this, "method_18669")) return;
        if (current == null || !client.method_1483().method_4877(current)) {
            current = new class_1102(GAME_MUSIC, class_3419.field_15253, class_5819.method_43047()) {
            };
            client.method_1483().method_4872(current, 0);
        }
    }

    public void method_4859() {
        if (current != null) client.method_1483().method_4870(current);
        current = null;
    }
}

// Stand-in for the game (see README): item tags, by id.
package net.minecraft;

public final class class_3489 {
    public static final class_2960 field_54064 = class_2960.method_60655("minecraft", "repairs_netherite_armor");

    private class_3489() {}
}

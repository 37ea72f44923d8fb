// Stand-in for the game (see README): creative tab keys.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<Object> field_40202 = class_5321.method_29179(
            class_5321.<Object>method_29180(class_2960.method_60655("minecraft", "item_group")),
            class_2960.method_60655("minecraft", "combat"));

    private class_7706() {}
}

// Stand-in for the game (see README): the unit value and its packet codec.
package net.minecraft;

public enum class_3902 {
    field_17274;

    public static final class_9139<class_9129, class_3902> field_55626 = class_9139.method_56431(field_17274);
}

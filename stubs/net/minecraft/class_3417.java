// Stand-in for the game (see README): the sound events the mod plays, named by their fields.
package net.minecraft;

public final class class_3417 {
    /**
     * Each id's path is the field's own name rather than the sound's id in the game, so the
     * recorded sound events show field names.
     */
    public static final class_3414 field_21866 = new class_3414(class_2960.method_60655("minecraft", "field_21866"));
    public static final class_3414 field_14581 = new class_3414(class_2960.method_60655("minecraft", "field_14581"));
    public static final class_3414 field_14917 = new class_3414(class_2960.method_60655("minecraft", "field_14917"));
    public static final class_3414 field_49924 = new class_3414(class_2960.method_60655("minecraft", "field_49924"));
    public static final class_3414 field_15152 = new class_3414(class_2960.method_60655("minecraft", "field_15152"));
    public static final class_3414 field_20613 = new class_3414(class_2960.method_60655("minecraft", "field_20613"));
    public static final class_3414 field_14706 = new class_3414(class_2960.method_60655("minecraft", "field_14706"));
    public static final class_3414 field_15016 = new class_3414(class_2960.method_60655("minecraft", "field_15016"));
    public static final class_3414 field_14879 = new class_3414(class_2960.method_60655("minecraft", "field_14879"));
    public static final class_3414 field_15075 = new class_3414(class_2960.method_60655("minecraft", "field_15075"));

    private class_3417() {}
}

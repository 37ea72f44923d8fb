// Stand-in for the game (see README): the particle types the mod spawns, named by their fields.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11211 = new class_2400("field_11211");
    public static final class_2400 field_11236 = new class_2400("field_11236");
    public static final class_2400 field_11205 = new class_2400("field_11205");
    public static final class_2400 field_11227 = new class_2400("field_11227");
    public static final class_2400 field_11251 = new class_2400("field_11251");
    public static final class_2400 field_29644 = new class_2400("field_29644");
    public static final class_2400 field_38908 = new class_2400("field_38908");
    public static final class_2400 field_11207 = new class_2400("field_11207");

    private class_2398() {}
}

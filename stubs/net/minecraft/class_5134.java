// Stand-in for the game (see README): the attributes the mod reads or modifies (player base values).
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("max_health", 20.0);
    public static final class_1320 field_23719 = new class_1320("movement_speed", 0.1);
    public static final class_1320 field_23721 = new class_1320("attack_damage", 1.0);
    public static final class_1320 field_23723 = new class_1320("attack_speed", 4.0);
    public static final class_1320 field_23724 = new class_1320("armor", 0.0);
    public static final class_1320 field_23725 = new class_1320("armor_toughness", 0.0);
    public static final class_1320 field_23718 = new class_1320("knockback_resistance", 0.0);

    private class_5134() {}
}

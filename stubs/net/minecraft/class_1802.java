// Stand-in for the game (see README): the vanilla items the mod names, registered under minecraft ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8695 = register("gold_ingot", "Gold Ingot");
    public static final class_1792 field_8477 = register("diamond", "Diamond");
    public static final class_1792 field_22020 = register("netherite_ingot", "Netherite Ingot");
    public static final class_1792 field_8469 = register("glass_bottle", "Glass Bottle");
    public static final class_1792 field_8077 = register("barrier", "Barrier");

    private class_1802() {}

    private static class_1792 register(String path, String name) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        // Also fills the stub's language map with the English name, which the game instead loads
        // from its language files.
        class_2561.LANGUAGE.put("item.minecraft." + path, name);
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}

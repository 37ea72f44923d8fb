// Stand-in for the game (see README): the data component types the mod and the stand-in use.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = new class_9331<>();
    public static final class_9331<class_9290> field_49632 = new class_9331<>();
    public static final class_9331<Boolean> field_49641 = new class_9331<>();
    public static final class_9331<class_3902> field_49630 = new class_9331<>();
    public static final class_9331<class_9285> field_49636 = new class_9331<>();
    public static final class_9331<class_10192> field_54196 = new class_9331<>();
    public static final class_9331<String> field_50077 = new class_9331<>();
    public static final class_9331<class_10590> field_55878 = new class_9331<>();

    private class_9334() {}
}

// Stand-in for the game (see README): the slot group an attribute modifier applies in.
package net.minecraft;

public record class_9274(class_1304 slot) {
    public static final class_9274 field_49217 = new class_9274(class_1304.field_6173);
    public static final class_9274 field_49223 = new class_9274(class_1304.field_6169);

    public boolean matches(class_1304 equipped) {
        return slot == equipped;
    }
}

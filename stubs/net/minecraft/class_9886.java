// Stand-in for the game (see README): tool materials, with their attack damage bonus.
package net.minecraft;

public record class_9886(float attackDamageBonus) {
    public static final class_9886 field_52587 = new class_9886(2.0f);
    public static final class_9886 field_52590 = new class_9886(4.0f);
}

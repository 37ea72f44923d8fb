// Stand-in for the game (see README): an entity attribute with its base value.
package net.minecraft;

public record class_1320(String name, double base) {
}

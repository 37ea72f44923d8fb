// Stand-in for the game (see README): a damage source, its kind and attacker.
package net.minecraft;

public record class_1282(String name, class_1297 attacker) {
}

// Stand-in for the game (see README): a particle type.
package net.minecraft;

public record class_2400(String name) {
}

// Stand-in for the game (see README): sound categories.
package net.minecraft;

public enum class_3419 {
    field_15248, // players
    field_15253, // music
    field_15254  // neutral
}

// Stand-in for the game (see README): the result of an item use.
package net.minecraft;

public enum class_1269 {
    field_5812, // success
    field_5811  // pass
}

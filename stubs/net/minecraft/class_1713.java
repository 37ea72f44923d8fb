// Stand-in for the game (see README): slot click kinds.
package net.minecraft;

public enum class_1713 {
    field_7790
}

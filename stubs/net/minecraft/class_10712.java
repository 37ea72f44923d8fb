// Stand-in for the game (see README): passed through by the mod, no members used.
package net.minecraft;

public final class class_10712 {
}

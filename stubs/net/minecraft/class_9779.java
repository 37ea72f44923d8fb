// Stand-in for the game (see README): passed through by the mod, no members used.
package net.minecraft;

public interface class_9779 {
}

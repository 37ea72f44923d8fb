// Stand-in for the game (see README): a hit on a block (the stand-in world has no blocks).
package net.minecraft;

public class class_3965 {
}

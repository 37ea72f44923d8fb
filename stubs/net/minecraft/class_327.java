// Stand-in for the game (see README): the text renderer (the draw context records text itself).
package net.minecraft;

public class class_327 {
}

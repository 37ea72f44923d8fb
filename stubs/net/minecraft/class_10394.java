// Stand-in for the game (see README): an equipment asset (its model and textures live in resources).
package net.minecraft;

public interface class_10394 {
}

// Stand-in for the game (see README): client options; only hide-HUD.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}

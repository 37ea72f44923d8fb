// Stand-in for the game (see README): the weapon component.
package net.minecraft;

public record class_10590(int itemDamagePerAttack) {
}

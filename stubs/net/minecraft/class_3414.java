// Stand-in for the game (see README): a sound event; it is its own registry entry (comp_349).
package net.minecraft;

public record class_3414(class_2960 id) {
    public class_3414 comp_349() {
        return this;
    }
}

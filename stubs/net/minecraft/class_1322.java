// Stand-in for the game (see README): an attribute modifier.
package net.minecraft;

public record class_1322(class_2960 id, double value, class_1323 operation) {
    public enum class_1323 {
        field_6328, // add value
        field_6330, // add value x base
        field_6331  // multiply total
    }
}

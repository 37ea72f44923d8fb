// Stand-in for the game (see README): text colours.
package net.minecraft;

public enum class_124 {
    field_1054("yellow"), field_1080("gray"), field_1061("red"), field_1075("aqua"),
    field_1065("gold"), field_1063("dark_gray"), field_1060("green");

    private final String colour;

    class_124(String colour) {
        this.colour = colour;
    }

    public String method_537() {
        return colour;
    }
}

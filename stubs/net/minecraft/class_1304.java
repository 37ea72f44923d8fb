// Stand-in for the game (see README): equipment slots.
package net.minecraft;

public enum class_1304 {
    field_6173("mainhand"),
    field_6171("offhand"),
    field_6166("feet"),
    field_6172("legs"),
    field_6174("chest"),
    field_6169("head");

    private final String slotName;

    class_1304(String slotName) {
        this.slotName = slotName;
    }

    public String method_5923() {
        return slotName;
    }
}

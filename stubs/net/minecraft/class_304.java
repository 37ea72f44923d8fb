// Stand-in for the game (see README): a key binding with its queued presses.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public String method_1431() {
        return translationKey;
    }

    public int code() {
        return code;
    }

    /** Queues a press, as the keyboard would. */
    public void press() {
        presses++;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public enum class_11900 {
        field_62556
    }
}

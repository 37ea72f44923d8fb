// Stand-in for the game (see README): a literal or translatable text; getString() resolves keys from the
// loaded language files (a missing key shows the key).
package net.minecraft;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class class_2561 {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    /**
     * The formatting is dropped and the same text returned; the game applies it to the text's
     * style.
     */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public String getString() {
        if (literal != null) return literal;
        String pattern = LANGUAGE.get(key);
        if (pattern == null) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}

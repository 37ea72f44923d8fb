// Stand-in for the game (see README): an item's attribute modifiers, each for a slot group.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_9285(List<class_9287> entries) {
    public static class_9286 method_57480() {
        return new class_9286();
    }

    public class_9285 method_57484(class_1320 attribute, class_1322 modifier, class_9274 slot) {
        // Earlier entries with the same attribute and modifier id stay; the game's version drops
        // them first.
        List<class_9287> list = new ArrayList<>(entries);
        list.add(new class_9287(attribute, modifier, slot));
        return new class_9285(List.copyOf(list));
    }

    public record class_9287(class_1320 attribute, class_1322 modifier, class_9274 slot) {
    }

    public static final class class_9286 {
        private final List<class_9287> entries = new ArrayList<>();

        public class_9286 method_57487(class_1320 attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new class_9287(attribute, modifier, slot));
            return this;
        }

        public class_9285 method_57486() {
            return new class_9285(List.copyOf(entries));
        }
    }
}

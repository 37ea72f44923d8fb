// Stand-in for the game (see README): an entity's attribute instance: base value, its own modifiers and
// those of the stacks the entity wears in matching slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1324 {
    private final class_1320 attribute;
    private final class_1309 owner;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute, class_1309 owner) {
        this.attribute = attribute;
        this.owner = owner;
    }

    public void method_26835(class_1322 modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public void method_6200(class_2960 id) {
        modifiers.remove(id);
    }

    public double method_6194() {
        List<class_1322> all = new ArrayList<>(modifiers.values());
        all.addAll(owner.equippedModifiers(attribute));
        double value = attribute.base();
        for (class_1322 m : all) if (m.operation() == class_1322.class_1323.field_6328) value += m.value();
        double base = value;
        for (class_1322 m : all) if (m.operation() == class_1322.class_1323.field_6330) value += base * m.value();
        for (class_1322 m : all) if (m.operation() == class_1322.class_1323.field_6331) value *= 1.0 + m.value();
        return value;
    }
}

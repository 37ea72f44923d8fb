// Stand-in for the game (see README): a living entity: health, attributes, equipment, hurt cooldown and
// damage (Fabric API's ALLOW_DAMAGE listeners are asked before a hit lands).
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * A living entity whose health stays between zero and its max health attribute, and whose
 * attribute values add in the modifiers of worn stacks.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    public int field_6008;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        health = (float) class_5134.field_23716.base();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attributes.computeIfAbsent(attribute, a -> new class_1324(a, this));
    }

    public double method_26825(class_1320 attribute) {
        return method_5996(attribute).method_6194();
    }

    /** The modifiers of the stacks worn in the slots their modifiers name. */
    List<class_1322> equippedModifiers(class_1320 attribute) {
        List<class_1322> found = new ArrayList<>();
        for (class_1304 slot : class_1304.values()) {
            class_9285 modifiers = method_6118(slot).method_57824(class_9334.field_49636);
            if (modifiers == null) continue;
            for (class_9285.class_9287 entry : modifiers.entries()) {
                if (entry.attribute() == attribute && entry.slot().matches(slot)) found.add(entry.modifier());
            }
        }
        return found;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public boolean method_29504() {
        return health <= 0.0f;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0f;
    }

    /** Refused while the hurt cooldown runs or when a listener says no; else lowers health. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // During the cooldown every hit is refused here and armour reduces nothing; the game lets
        // a bigger hit deal its excess and reduces damage by armour.
        if (!method_5805() || field_6008 > 10) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        method_6033(health - amount);
        field_6008 = 20;
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6008 > 0) field_6008--;
        if (health > method_6063()) method_6033(health);
    }
}

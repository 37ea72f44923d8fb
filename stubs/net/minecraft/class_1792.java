// Stand-in for the game (see README): an item; it keeps what its settings set.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * An item that reads its max count, key and default components from its settings; using a stack
 * with an equippable component swaps it with what is worn in that slot.
 */
public class class_1792 {
    public static final class_2960 field_8006 = class_2960.method_60655("minecraft", "base_attack_damage");
    public static final class_2960 field_8001 = class_2960.method_60655("minecraft", "base_attack_speed");

    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    /** A stack with an equippable component goes on its slot, and what was worn there comes into the hand. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_10192 equippable = stack.method_57824(class_9334.field_54196);
        if (equippable == null) return class_1269.field_5811;
        class_1799 worn = user.method_6118(equippable.slot());
        user.method_5673(equippable.slot(), stack);
        user.method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, worn);
        return class_1269.field_5812;
    }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
            Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public float method_58403(class_1297 target, float baseAttackDamage, class_1282 damageSource) {
        return 0.0f;
    }

    public class_2561 method_63680() {
        class_2960 id = settings.key.method_29177();
        return class_2561.method_43471("item." + id.method_12836() + "." + id.method_12832());
    }

    public class_5321<class_1792> key() {
        return settings.key;
    }

    public int method_7882() {
        return settings.maxCount;
    }

    /** The item's default components, which every stack of it starts with. */
    public Map<class_9331<?>, Object> components() {
        return settings.components;
    }

    public interface class_9635 {
    }

    public static class class_1793 {
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();
        private int maxCount = 64;
        private class_5321<class_1792> key;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            // Only caps the stack at one; the game also records the max damage as a component,
            // which this stub drops.
            return method_7889(1);
        }

        public class_1793 method_7894(class_1814 rarity) {
            // Rarity is ignored here, as are fire resistance and enchantability in the two setters
            // below; the game keeps these.
            return this;
        }

        public class_1793 method_24359() {
            return this;
        }

        public class_1793 method_61649(int enchantability) {
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_1793 method_57348(class_9285 modifiers) {
            return method_57349(class_9334.field_49636, modifiers);
        }

        public class_1793 method_66332(class_1741 material, class_8051 type) {
            method_57348(material.method_63993(type));
            method_57349(class_9334.field_54196, class_10192.method_64202(type.slot())
                    .method_64205(material.equipSound()).method_64204(material.assetId()).method_64203());
            return method_7889(1);
        }

        /** Sword: its attack damage (plus the material's bonus) and speed apply in the main hand. */
        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            method_57348(class_9285.method_57480()
                    .method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006,
                            attackDamage + material.attackDamageBonus(), class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001,
                            attackSpeed, class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57486());
            return method_7889(1);
        }

        /** Spear: the stand-in models only its attack damage, the material's bonus; the timings are kept out. */
        public class_1793 method_75216(class_9886 material, float swingSeconds, float damageMultiplier, float delay,
                float dismountTime, float dismountThreshold, float knockbackTime, float knockbackThreshold,
                float damageTime, float damageThreshold) {
            return method_66333(material, 0.0f, 0.0f);
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }
}

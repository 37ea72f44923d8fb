// Stand-in for the game (see README): the mace; its bonus damage grows with the attacker's fall.
package net.minecraft;

public class class_9362 extends class_1792 {
    public class_9362(class_1792.class_1793 settings) {
        super(settings);
    }

    public static String method_58412() {
        return "mace tool";
    }

    public static class_9285 method_59532() {
        return class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, 5.0,
                        class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, -3.4f,
                        class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();
    }

    @Override
    public float method_58403(class_1297 target, float baseAttackDamage, class_1282 damageSource) {
        // 4 a block, so 10 blocks give 40; the game tapers past 3 and 8 blocks, to 24.
        if (damageSource.attacker() instanceof class_1309 attacker && attacker.field_6017 > 1.5) {
            return (float) (4.0 * attacker.field_6017);
        }
        return 0.0f;
    }
}

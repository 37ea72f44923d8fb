// Stand-in for the game (see README): the base of sound instances: id, category, volume, repeat settings.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 field_5448;
    protected final class_3419 field_5447;
    protected float field_5442 = 1.0f;
    protected boolean field_5446;
    protected int field_5451;
    protected boolean field_18936;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;

    protected class_1102(class_2960 id, class_3419 category, class_5819 random) {
        this.field_5448 = id;
        this.field_5447 = category;
    }

    public class_2960 method_4775() {
        return field_5448;
    }

    public float method_4781() {
        return field_5442;
    }
}

// Stand-in for the game (see README): an entity type: factory, spawn group and size.
package net.minecraft;

/**
 * An entity type whose class_1300 builder defaults to a size of 0.6 by 1.8.
 */
public final class class_1299<T extends class_1297> {
    private final class_4049<T> factory;
    private final float width;
    private final float height;
    private final class_5321<class_1299<?>> key;

    private class_1299(class_4049<T> factory, float width, float height, class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public class_5321<class_1299<?>> key() {
        return key;
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static final class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            // The spawn group is dropped here, as is the range given to method_27299; the game's
            // entity type keeps both.
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height, key);
        }
    }
}

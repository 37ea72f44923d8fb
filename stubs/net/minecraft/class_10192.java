// Stand-in for the game (see README): the equippable component (slot, sound, model).
package net.minecraft;

public record class_10192(class_1304 slot, class_3414 equipSound, class_5321<class_10394> assetId) {
    public static class_10193 method_64202(class_1304 slot) {
        return new class_10193(slot);
    }

    public static final class class_10193 {
        private final class_1304 slot;
        /**
         * Left null if method_64205 is never called, whereas the game's builder starts with the
         * generic armor equip sound.
         */
        private class_3414 sound;
        private class_5321<class_10394> asset;

        class_10193(class_1304 slot) {
            this.slot = slot;
        }

        public class_10193 method_64205(class_3414 sound) {
            this.sound = sound;
            return this;
        }

        public class_10193 method_64204(class_5321<class_10394> asset) {
            this.asset = asset;
            return this;
        }

        public class_10192 method_64203() {
            return new class_10192(slot, sound, asset);
        }
    }
}

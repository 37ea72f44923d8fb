// Stand-in for the game (see README): the int and float packet codecs.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() {
        public Integer decode(class_9129 buf) {
            return buf.readInt();
        }

        public void encode(class_9129 buf, Integer value) {
            buf.writeInt(value);
        }
    };

    public static final class_9139<class_9129, Float> field_48552 = new class_9139<>() {
        public Float decode(class_9129 buf) {
            return buf.readFloat();
        }

        public void encode(class_9129 buf, Float value) {
            buf.writeFloat(value);
        }
    };

    private class_9135() {}
}

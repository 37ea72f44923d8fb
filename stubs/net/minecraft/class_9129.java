// Stand-in for the game (see README): the byte buffer payloads are written to and read from.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int reader;

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        int value = bytes.getInt(reader);
        reader += 4;
        return value;
    }

    public void writeFloat(float value) {
        bytes.putFloat(value);
    }

    public float readFloat() {
        float value = bytes.getFloat(reader);
        reader += 4;
        return value;
    }
}

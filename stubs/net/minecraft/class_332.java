// Stand-in for the game (see README): a draw context that records its fills, textures, text and items so
// the host can print them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width;
    private final int height;
    public final List<String> calls = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25293(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        calls.add(String.format("texture %s at %d,%d size %dx%d #%08X", texture, x, y, width, height, color));
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        // Shadow and renderer are ignored; the line records the text and colour only.
        calls.add(String.format("text \"%s\" at %d,%d #%08X", text, x, y, color));
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) calls.add(String.format("item %d x %s at %d,%d", stack.method_7947(), stack.method_7964(), x, y));
    }
}

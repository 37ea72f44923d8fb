// Stand-in for the game (see README): the renderer that draws an entity as its flying item.
package net.minecraft;

public class class_953 {
    private final float scale;

    public class_953(class_5617.class_5618 context, float scale, boolean lit) {
        this.scale = scale;
    }

    public float scale() {
        return scale;
    }
}

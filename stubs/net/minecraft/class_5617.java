// Stand-in for the game (see README): an entity renderer factory and its context.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    Object create(class_5618 context);

    class class_5618 {
    }
}

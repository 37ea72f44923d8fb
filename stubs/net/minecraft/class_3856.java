// Stand-in for the game (see README): an entity drawn as a flying item.
package net.minecraft;

public interface class_3856 {
    class_1799 method_7495();
}

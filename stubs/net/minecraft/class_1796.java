// Stand-in for the game (see README): a player's item cooldowns, in ticks left per item.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> ticksLeft = new LinkedHashMap<>();

    /** An empty stack is air, whose cooldown nothing can see. */
    public void method_62835(class_1799 stack, int ticks) {
        if (!stack.method_7960()) ticksLeft.put(stack.method_7909(), ticks);
    }

    public boolean method_7904(class_1799 stack) {
        return ticksLeft.containsKey(stack.method_7909());
    }

    public Map<class_1792, Integer> ticksLeft() {
        return ticksLeft;
    }

    void tick() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}

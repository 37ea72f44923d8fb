// Stand-in for the game (see README): the screens registered for menu types.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {}

    public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type,
            class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Creates the registered screen of the type for the client's menu, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public static class_465<?> open(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(handler, inventory, title);
    }

    public interface class_3930<T extends class_1703, U extends class_465<T>> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}

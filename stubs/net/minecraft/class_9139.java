// Stand-in for the game (see README): a packet codec, writing a value to a buffer and reading it back.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            public V decode(B buf) {
                return value;
            }

            public void encode(B buf, V ignored) {
            }
        };
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec, Function<C, T1> from, Function<T1, C> to) {
        return new class_9139<>() {
            public C decode(B buf) {
                return to.apply(codec.decode(buf));
            }

            public void encode(B buf, C value) {
                codec.encode(buf, from.apply(value));
            }
        };
    }
}

// Stand-in for a class of the desugared Java library (package j$, which code shrunk with core
// library desugaring uses in place of java.*); no published jar holds these names.
package j$.util.concurrent;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The composition made by andThen of a BiConsumer (kind 1), a Consumer (kind 3) or a BiFunction
 * followed by a Function.
 */
public final class t_2 implements BiConsumer, BiFunction, Consumer {
    private final int kind;
    private final Object first;
    private final Object second;

    public t_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public t_2(BiFunction first, Function after) {
        this(2, first, after);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object a, Object b) {
        ((BiConsumer) first).accept(a, b);
        ((BiConsumer) second).accept(a, b);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object a, Object b) {
        return ((Function) second).apply(((BiFunction) first).apply(a, b));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        ((Consumer) first).accept(value);
        ((Consumer) second).accept(value);
    }
}

// Stand-in for a class of the desugared Java library (package j$, which code shrunk with core
// library desugaring uses in place of java.*); no published jar holds these names.
package j$.util.function;

import java.util.function.DoubleConsumer;

/** DoubleConsumer.andThen: runs the first consumer, then the second. */
public final class b_2 implements DoubleConsumer {
    private final DoubleConsumer first;
    private final DoubleConsumer second;

    public b_2(DoubleConsumer first, DoubleConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(double value) {
        first.accept(value);
        second.accept(value);
    }
}

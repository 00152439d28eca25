// Stand-in for a class of the desugared Java library (package j$, which code shrunk with core
// library desugaring uses in place of java.*); no published jar holds these names.
package j$.util.function;

import java.util.function.LongConsumer;

/** LongConsumer.andThen: runs the first consumer, then the second. */
public final class f_2 implements LongConsumer {
    private final LongConsumer first;
    private final LongConsumer second;

    public f_2(LongConsumer first, LongConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(long value) {
        first.accept(value);
        second.accept(value);
    }
}

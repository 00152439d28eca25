// Stand-in for a class of the desugared Java library (package j$, which code shrunk with core
// library desugaring uses in place of java.*); no published jar holds these names.
package j$.util.function;

import java.util.function.IntConsumer;

/** IntConsumer.andThen: runs the first consumer, then the second. */
public final class e implements IntConsumer {
    private final IntConsumer first;
    private final IntConsumer second;

    public e(IntConsumer first, IntConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(int value) {
        first.accept(value);
        second.accept(value);
    }
}

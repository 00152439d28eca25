// Stand-in for a class of the desugared Java library (package j$, which code shrunk with core
// library desugaring uses in place of java.*); no published jar holds these names.
package j$.util.function;

import java.util.function.Predicate;

/** Predicate.and (mode 0) or Predicate.or (mode 1) of two predicates, short-circuiting. */
public final class g_2 implements Predicate {
    private final Predicate first;
    private final Predicate second;
    private final int mode;

    public g_2(Predicate first, Predicate second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean test(Object value) {
        return mode == 0
                ? first.test(value) && second.test(value)
                : first.test(value) || second.test(value);
    }
}

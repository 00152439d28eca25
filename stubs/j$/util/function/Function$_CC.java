// Stand-in for a class of the desugared Java library (package j$, which code shrunk with core
// library desugaring uses in place of java.*); no published jar holds these names.
package j$.util.function;

import java.util.function.Function;

/** The default methods of Function, as static helpers. */
public final class Function$_CC {
    private Function$_CC() {
    }

    /** {@code self}, then {@code after}. */
    @SuppressWarnings("unchecked")
    public static Function $default$andThen(Function self, Function after) {
        java.util.Objects.requireNonNull(after);
        return value -> after.apply(self.apply(value));
    }

    /** {@code before}, then {@code self}. */
    @SuppressWarnings("unchecked")
    public static Function $default$compose(Function self, Function before) {
        java.util.Objects.requireNonNull(before);
        return value -> self.apply(before.apply(value));
    }
}

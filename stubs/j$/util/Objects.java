// Stand-in for a class of the desugared Java library (package j$, which code shrunk with core
// library desugaring uses in place of java.*); no published jar holds these names.
package j$.util;

/** Null checks and null-safe strings (java.util.Objects). */
public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }

    public static String toString(Object value) {
        return java.util.Objects.toString(value);
    }
}

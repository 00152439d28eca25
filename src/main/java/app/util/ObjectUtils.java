package app.util;

import java.util.Arrays;

/** Null-safe equality and hashing for value classes. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** True when both are null or {@code a.equals(b)}. */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** A hash of all the values together, in order. */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}

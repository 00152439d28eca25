/*
 * Static argument checks that throw on bad input and otherwise pass silently.
 */
package app.codec2;

import app.strings.StringDecoder;

import java.util.Objects;

public abstract class Preconditions2 {
    /**
     * Returns n unchanged when it is zero or more, so checkNonNegative(5, name) yields 5; -1
     * throws IllegalArgumentException naming the argument and value.
     */
    static int checkNonNegative(int n, String name) {
        if (n < 0) {
            throw new IllegalArgumentException(name + StringDecoder.a(13087) + n);
        } else {
            return n;
        }
    }

    static void checkNotNull(Object first, Object second) {
        if (first == null) {
            Objects.toString(second);
            String valueOf = String.valueOf(second);
            throw new NullPointerException(StringDecoder.a(13090) + valueOf);
        } else if (second == null) {
            throw new NullPointerException(StringDecoder.a(13088) + first + StringDecoder.a(13089));
        }
    }
}

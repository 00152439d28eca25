/*
 * Static null checks that return the reference when it is non-null and otherwise throw, with the
 * exception type and message depending on which check is used.
 */
package inject;

import app.strings.StringLookup;

public abstract class Preconditions2 {
    public static void requireNonNullOfClass(Object reference, Class cls) {
        if (reference == null) {
            throw new IllegalStateException(cls.getCanonicalName() + StringLookup.get(9363));
        }
    }

    public static Object requireNonNullObject(Object reference) {
        // Calling getClass on null throws a NullPointerException that has no custom message.
        reference.getClass();
        return reference;
    }

    public static Object checkNotNull(Object reference, String errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(errorMessage);
    }
}

/*
 * Null-check helpers: one throws IllegalStateException with the class name, one fails through
 * getClass, one throws NullPointerException with the given message.
 */
package inject;

import app.strings.StringLookup;

public abstract class Preconditions2 {
    public static void requireNonNullOfClass(Object obj, Class cls) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + StringLookup.get(9363));
        }
    }

    public static Object requireNonNullObject(Object obj) {
        obj.getClass();
        return obj;
    }

    public static Object checkNotNull(Object obj, String str) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(str);
    }
}

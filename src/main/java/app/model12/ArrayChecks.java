/*
 * Verifies that the first length slots of an array hold no null element, failing on the first one
 * found.
 */
package app.model12;

import app.strings.StringLookup;

public abstract class ArrayChecks {
    static Object[] checkNonNullElements(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null)
                throw new NullPointerException(StringLookup.lookup(23145) + i);
        }
        // Returns the same array it was given; slots from index length onward are never checked.
        return array;
    }
}

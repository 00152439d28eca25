/*
 * Wraps a string array so that equality, hashing and text use its contents.
 */
package booking

import app.strings.StringLookup
import java.util.Arrays

class StringList(val values: Array<String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as StringList
        // Arrays match when they have equal length and equal strings in the same order, which
        // array equality by identity alone would not give.
        return Arrays.equals(values, that.values)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(values)
    }

    override fun toString(): String {
        return StringLookup.get(36226) + Arrays.toString(values) + StringLookup.get(36227)
    }
}

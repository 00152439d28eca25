/*
 * Wraps a nullable string with value-based equality: two Tags are equal when their values are
 * equal, including when both are null.
 */
package app.model

import app.strings.StringLookup

class Tag(val value: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tag) return false

        if (value != other.value) return false

        return true
    }

    /**
     * On a null value this gives 0, which stays consistent with equals.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = StringLookup.lookup(29458) + value + StringLookup.lookup(29459)
}

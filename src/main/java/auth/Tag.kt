/*
 * Wraps one string as a value whose equality and hash depend only on that string.
 */
package auth

import app.strings.StringLookup

class Tag(val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tag) return false
        val that = other
        if (value != that.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        // The value sits between two fragments fetched from StringLookup by fixed keys.
        return StringLookup.lookup(36266) + value + StringLookup.lookup(36267)
    }
}

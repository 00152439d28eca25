/*
 * Holds an AuthMethod with a count, a label and an optional note. Equality and hashing cover all
 * four fields.
 */
package auth

import app.strings.StringLookup

class Tagged(
    val kind: AuthMethod,
    val count: Int,
    val label: String,
    val note: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tagged) return false
        val that = other
        // kind is compared by reference, so two distinct AuthMethod instances make the objects
        // unequal even when they are equal by equals.
        if (kind !== that.kind) return false
        if (count != that.count) return false
        if (label != that.label) return false
        if (note != that.note) return false
        return true
    }

    override fun hashCode(): Int {
        var result = kind.hashCode()
        // count is added as it is, so counts of 1 and 2 give hashes that differ by exactly one.
        result = result * 31 + count
        result = result * 31 + label.hashCode()
        // A null note adds 0.
        result = result * 31 + (note?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val kind = this.kind
        val count = this.count
        val label = this.label
        val note = this.note
        return StringLookup.lookup(36372) + kind + StringLookup.lookup(36373) + count + StringLookup.lookup(36374) +
            label + StringLookup.lookup(36375) + note + StringLookup.lookup(36376)
    }
}

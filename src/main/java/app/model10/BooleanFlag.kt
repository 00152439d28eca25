/*
 * Serializable holder of one Boolean whose equality, hashing and text all depend on that value
 * alone.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class BooleanFlag(val answer: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BooleanFlag) return false

        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal flags hash alike: true gives 1, false gives 0.
        return if (answer) 1 else 0
    }

    override fun toString(): String {
        return StringLookup.get(30233) + answer + StringLookup.get(30234)
    }
}

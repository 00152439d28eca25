/*
 * Wraps one Boolean with value equality: two holders are equal exactly when their flags match, and
 * the hash maps true to 1 and false to 0, consistent with that equality.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class FlagHolder(private val answer: Boolean) {
    /** Returns string representation */
    override fun toString(): String = StringLookup.get(38217) + answer + StringLookup.get(38218)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is FlagHolder -> false
        else -> answer == other.answer
    }

    override fun hashCode(): Int = if (answer) 1 else 0
}

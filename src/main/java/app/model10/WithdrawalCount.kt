/*
 * Wraps an optional withdrawal count with value equality, so two instances are equal when their
 * counts match or both are null.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/* ktlint-disable no-empty-first-line-in-method-block */
@Serializable
class WithdrawalCount(private val _count: Int? = null) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is WithdrawalCount -> false
        else -> _count == other._count
    }

    /**
     * A null count hashes to 0, which keeps this consistent with equals.
     */
    override fun hashCode(): Int = _count.hashCode()

    override fun toString(): String = StringLookup[2031] + _count + StringLookup[2032]
}

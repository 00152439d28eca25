/*
 * Wraps a read-only list of transaction id strings for serialization, comparing and hashing by
 * that list.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class TransactionIds (private val txIds: List<String>) {
    companion object {}

    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        if (other !is TransactionIds) return false
        // List equality is ordered: ids [a, b] and [b, a] give unequal instances, while two empty
        // lists are equal.
        if (this.txIds != other.txIds) return false
        return true
    }

    override fun hashCode(): Int {
        return txIds.hashCode()
    }

    override fun toString(): String = StringLookup.decode(23456) + txIds + StringLookup.decode(23457)
}

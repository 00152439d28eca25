/*
 * Serializable value of a minimum Amount, a maximum Amount and a list of Counterparty entries;
 * equals and hashCode both cover all three fields, so equal instances hash alike.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class AccountLimits
(
    val minimumAmount: Amount,
    val maximumAmount: Amount,
    val accounts: List<Counterparty>)
{
    override fun toString(): String
    {
        return StringLookup.get(50453)+minimumAmount+StringLookup.get(50454)+maximumAmount+StringLookup.get(50455)+accounts+StringLookup.get(50456)
    }

    override fun hashCode(): Int
    {
        var ret = 0
        // Folds each field into a 31-multiplied running total; with field hashes 1, 2 and 3 the
        // result is 1026.
        ret = 31 * ret + minimumAmount.hashCode()
        ret = 31 * ret + maximumAmount.hashCode()
        ret = 31 * ret + accounts.hashCode()
        return ret
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is AccountLimits) return false

        if (minimumAmount != other.minimumAmount) return false
        if (maximumAmount != other.maximumAmount) return false
        if (accounts != other.accounts) return false

        return true
    }
}

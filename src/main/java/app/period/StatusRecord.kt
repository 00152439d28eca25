/*
 * Holds a limit amount, its request status, a flag and a channel as a value object. Equality and
 * hashing use all four fields. The text form interleaves looked-up strings with the field values.
 */
package app.period

import app.billing.CardLimitConfig
import app.billing.RequestState
import app.finance.CurrencyAmount
import app.strings.StringLookup

class StatusRecord(
    val amount: CurrencyAmount,
    private val status: RequestState,
    val isFlagged: Boolean,
    val item: CardLimitConfig.LimitChannel)
{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StatusRecord) return false

        if (amount != other.amount) return false
        if (status != other.status) return false
        if (isFlagged != other.isFlagged) return false
        if (item != other.item) return false

        return true
    }

    /**
     * Combines the same four fields as equals with the multiplier 31, so records that are equal
     * also produce equal hash codes.
     */
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + isFlagged.hashCode()
        result = 31 * result + item.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.lookup(33765) + amount + StringLookup.lookup(33766) + status + StringLookup.lookup(
            33767) + isFlagged + StringLookup.lookup(33768) + item + StringLookup.lookup(33769)
    }
}

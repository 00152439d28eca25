/*
 * Serializable summary of payment and bounce counts and amounts, the list of transfers, and the
 * overall totals, compared field by field. equals, hashCode and toString each cover all eight
 * properties in declaration order, so a new property must be added to all three to keep equal
 * summaries hashing alike.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Counts and amounts of payments and bounces, with their totals.
 */
@Serializable
public class PaymentSummary2(

    public val paymentCount: Int,

    public val paymentAmount: Money,

    public val bounceCount: Int,

    public val bounceAmount: Money,

    public val payments: List<Transfer2>,

    public val totalAmount: Money,

    public val totalCount: Int,

    public val firstUsedCounterAccounts: AccountBundle? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSummary2) return false

        if (paymentCount != other.paymentCount) return false
        if (paymentAmount != other.paymentAmount) return false
        if (bounceCount != other.bounceCount) return false
        if (bounceAmount != other.bounceAmount) return false
        if (payments != other.payments) return false
        if (totalAmount != other.totalAmount) return false
        if (totalCount != other.totalCount) return false
        if (firstUsedCounterAccounts != other.firstUsedCounterAccounts) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw count. Int fields enter the 31-multiplier chain directly and Money
        // fields through their own hashCode, with Int overflow wrapping silently.
        var result = paymentCount
        result = 31 * result + paymentAmount.hashCode()
        result = 31 * result + bounceCount
        result = 31 * result + bounceAmount.hashCode()
        result = 31 * result + payments.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + totalCount
        // A null account bundle contributes 0.
        result = 31 * result + (firstUsedCounterAccounts?.hashCode() ?: 0)

        return result
    }

    /**
     * Joins text fetched from StringLookup under consecutive keys with the field values; nested
     * objects print through their own toString.
     */
    override fun toString(): String = StringLookup.get(10785) +
        paymentCount + StringLookup.get(10786) +
        paymentAmount + StringLookup.get(10787) +
        bounceCount + StringLookup.get(10788) +
        bounceAmount + StringLookup.get(10789) +
        payments + StringLookup.get(10790) +
        totalAmount + StringLookup.get(10791) +
        totalCount + StringLookup.get(10792) +
        firstUsedCounterAccounts + StringLookup.get(10793)
}

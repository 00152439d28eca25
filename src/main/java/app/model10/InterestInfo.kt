/*
 * Holds optional interest details (accrued interest, rate ranges, donation settings and a fidelity
 * premium rate) as a serializable value, with equality, hashing and a string form built from all
 * four fields.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class InterestInfo(
    private val accruedInterest: Money? = null,
    private val interestRates: List<InterestAmountRange>? = null,
    private val interestDonation: DonationSettings? = null,
    private val fidelityPremiumRate: PercentValue? = null,
) {
    /**
     * Two instances are equal only when all four fields are equal, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterestInfo) return false

        if (accruedInterest != other.accruedInterest) return false
        if (interestRates != other.interestRates) return false
        if (interestDonation != other.interestDonation) return false
        if (fidelityPremiumRate != other.fidelityPremiumRate) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each step multiplies by 31 before adding the next field's hash,
        // so an instance with all fields null hashes to 0.
        var result = accruedInterest?.hashCode() ?: 0
        result = 31 * result + (interestRates?.hashCode() ?: 0)
        result = 31 * result + (interestDonation?.hashCode() ?: 0)
        result = 31 * result + (fidelityPremiumRate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null fields appear through plain string concatenation between the looked-up separators.
        return StringLookup.get(11430) + accruedInterest + StringLookup.get(11431) + interestRates +
            StringLookup.get(11432) + interestDonation + StringLookup.get(11433) + fidelityPremiumRate +
            StringLookup.get(11434)
    }
}

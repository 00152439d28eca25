/*
 * Carries the outcome of several checks on a payment, each optional, with equality, hashing and a
 * readable text form written by hand.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks a field decodes with that check simply
 * absent.
 */
@Serializable
class PaymentChecks(
        val isDuplicatePayment: Boolean? = null,
        val isUsedCounterAccount: Boolean? = null,
        val eligibleForInstantPayment: Boolean? = null,
        val galdeTorNewBeneficiaryIban: String? = null,
        val beneficiaryAccountNameCheckResult: AccountNameCheckResult? = null
) {
    /**
     * Two instances are equal only when all five properties match; null matches only null, and the
     * name check result is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentChecks) return false

        if (isDuplicatePayment != other.isDuplicatePayment) return false
        if (isUsedCounterAccount != other.isUsedCounterAccount) return false
        if (eligibleForInstantPayment != other.eligibleForInstantPayment) return false
        if (galdeTorNewBeneficiaryIban != other.galdeTorNewBeneficiaryIban) return false
        if (beneficiaryAccountNameCheckResult != other.beneficiaryAccountNameCheckResult) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property in with the factor 31, counting null as 0; with all properties null
        // the hash is 0, and equal objects always hash alike.
        var result = isDuplicatePayment?.hashCode() ?: 0
        result = 31 * result + (isUsedCounterAccount?.hashCode() ?: 0)
        result = 31 * result + (eligibleForInstantPayment?.hashCode() ?: 0)
        result = 31 * result + (galdeTorNewBeneficiaryIban?.hashCode() ?: 0)
        result = 31 * result + (beneficiaryAccountNameCheckResult?.hashCode() ?: 0)
        return result
    }

    /**
     * Joins lookup strings with the property values; a null property appears as the text null.
     */
    override fun toString(): String {
        return StringLookup.get(5516) + isDuplicatePayment + StringLookup.get(5517) + isUsedCounterAccount +
                StringLookup.get(5518) + eligibleForInstantPayment + StringLookup.get(5519) +
                galdeTorNewBeneficiaryIban + StringLookup.get(5520) + beneficiaryAccountNameCheckResult +
                StringLookup.get(5521)
    }
}

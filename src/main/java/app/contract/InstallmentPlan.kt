/*
 * Serializable value holding a plan's month count, payment-method choice flag and interest rate,
 * with hand-written equality, hashing and text form. equals checks each field in turn and stops at
 * the first mismatch; hashCode folds the same three fields with multiplier 31, so equal plans hash
 * alike.
 */
package app.contract

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class InstallmentPlan(
    val durationInMonths: Int,
    val hasChoiceOfPaymentMethod: Boolean,
    val interestRate: Double,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is InstallmentPlan) {
            return false
        }

        if (this.durationInMonths != other.durationInMonths) {
            return false
        }

        if (this.hasChoiceOfPaymentMethod != other.hasChoiceOfPaymentMethod) {
            return false
        }

        // compareTo rather than != makes NaN equal to itself and 0.0 differ from -0.0, matching
        // Double.hashCode.
        if (this.interestRate.compareTo(other.interestRate) != 0) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = durationInMonths
        result = 31 * result + hasChoiceOfPaymentMethod.hashCode()
        result = 31 * result + interestRate.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.lookup(14325) + durationInMonths + StringLookup.lookup(14326) + hasChoiceOfPaymentMethod + StringLookup.lookup(14327) + interestRate + StringLookup.lookup(14328)
    }
}

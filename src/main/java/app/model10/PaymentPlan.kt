/*
 * Serializable payment plan with a duration in months, an interest rate and a payment-method
 * choice flag.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class PaymentPlan(
    val durationInMonths: Int,

    val interestRate: PercentValue,

    val hasChoiceOfPaymentMethod: Boolean

) {
    /**
     * Builds the text by placing four looked-up strings around the three field values, in
     * declaration order.
     */
    override fun toString(): String {
        return StringLookup.get(13864) + durationInMonths +
                StringLookup.get(13865) + interestRate +
                StringLookup.get(13866) + hasChoiceOfPaymentMethod + StringLookup.get(13867)
    }
}

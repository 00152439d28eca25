/*
 * Serializable wrapper around a rejected-payment list that is null when omitted.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class RejectedPayments(
    val rejectedPayments: List<PaymentTransaction2>? = null
) {
    companion object
}

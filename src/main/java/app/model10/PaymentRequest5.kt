/*
 * Serializable payment request with a Money amount and an optional merchant URL that defaults to
 * null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequest5 (
    val amount: Money,
    val merchantURL: String? = null,
)

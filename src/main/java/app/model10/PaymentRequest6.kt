/*
 * Serializable payment request whose amount and merchant URL both default to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequest6(
    val amount: Amount? = null,
    val merchantURL: String? = null,
)

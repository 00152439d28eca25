/*
 * Serializable payment count and amount. Code uses a contextual serializer, and code and message
 * default to null.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PaymentDetails(
    val paymentCount: Int,
    val paymentAmount: Money,
    @Contextual val code: LabelValue2? = null,
    val message: String? = null
)

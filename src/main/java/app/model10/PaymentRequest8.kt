/*
 * Serializable payment request; its URI needs a contextual serializer registered at runtime, and
 * amount defaults to null when omitted.
 */
package app.model10

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequest8(
    val paymentBeneficiaryName: String,
    @Contextual
    val cancelAndReturnUrl: URI,
    val amount: Amount? = null
)

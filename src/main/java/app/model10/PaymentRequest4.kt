/*
 * Serializable payment request with transaction, amount, merchant and remittance details.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.net.URI

/**
 * The URI field needs a contextual serializer registered in the format's module at runtime.
 */
@Serializable
data class PaymentRequest4(
    val txUuid: String,
    val amount: Money,
    val merchant: String,
    val merchantIban: String,
    @Contextual val merchantReturnUrl: URI,
    val remittanceInformation: String
)

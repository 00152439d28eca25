/*
 * Serializable record pairing a product id and IBAN with a payment date.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate

/**
 * paymentDate needs a LocalDate serializer registered in the format's serializers module.
 */
@Serializable
data class PaymentRecord(
    val productId: String,
    val iban: String,
    @Contextual
    val paymentDate: LocalDate
)

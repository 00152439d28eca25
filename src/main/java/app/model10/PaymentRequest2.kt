/*
 * Serializable payment request; chargingCode and paymentDate need contextual serializers
 * registered at runtime, and paymentDate defaults to null.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate

@Serializable
data class PaymentRequest2(
    val productId: String,
    val bankCountry: String,
    val amount: Money,
    @Contextual
    val chargingCode: FeeOption,
    @Contextual
    val paymentDate: LocalDate? = null
)

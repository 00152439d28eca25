/*
 * Serializable foreign-payment permission; endDate needs a contextual LocalDate serializer
 * registered.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate

@Serializable
data class PaymentPermission(
    val allowForeignPayments: Boolean,
    @Contextual val endDate: LocalDate? = null
)

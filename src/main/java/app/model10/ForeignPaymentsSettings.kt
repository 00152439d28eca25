/*
 * Holds whether foreign payments are allowed and an optional end date, which needs a contextual
 * LocalDate serializer.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ForeignPaymentsSettings(
    val allowForeignPayments: Boolean,
    @Contextual
    val endDate: LocalDate? = null,
)

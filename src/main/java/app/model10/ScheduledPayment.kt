/*
 * Serializable dated payment amount; LocalDate is @Contextual, so the active SerializersModule
 * must register a serializer for it before encoding or decoding.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ScheduledPayment(
    @Contextual val date: LocalDate,
    val amount: Money
) { override fun toString() =StringLookup.decode(7497)+date+StringLookup.decode(7498)+amount+StringLookup.decode(7499) }

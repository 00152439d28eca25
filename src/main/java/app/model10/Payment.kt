/*
 * Serializable payment record pairing a Money amount with recipient, description, timestamp and
 * transaction identifiers.
 */
package app.model10

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Payment(
    val amount: Money,
    val recipient: String,
    val description: String,
    @Contextual val paymentDateTime: LocalDateTime,
    val transactionNumber: String,
    val reference: String,
)

/*
 * Serializable record of one transaction; timestamp and category are encoded by contextual
 * serializers looked up at runtime, while amount, steps and actions default to null.
 */
package app.model10

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Fields without defaults, including the three Boolean flags, must be present when decoding.
 */
@Serializable
data class Transaction(
    val txId: String,
    @Contextual
    val timestamp: LocalDateTime,
    val transactionType: String,
    @Contextual
    val transactionCategory: ContentKind,
    val transactionTitle: String,
    val reservation: Boolean,
    val instantPayment: Boolean,
    val batch: Boolean,
    val amount: Money? = null,
    val transactionInformation: List<Step>? = null,
    val transactionActions: List<Action>? = null
)

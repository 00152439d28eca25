/*
 * Holds one transaction record for kotlinx.serialization, which needs contextual serializers
 * registered for LocalDateTime and TransactionCategory.
 */
package app.model10

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Because amount defaults to null, decoding accepts input without it.
 */
@Serializable
data class Transaction2(
    val txId: String,
    @Contextual
    val timestamp: LocalDateTime,
    val transactionType: String,
    @Contextual
    val transactionCategory: TransactionCategory,
    val transactionTitle: String,
    val reservation: Boolean,
    val instantPayment: Boolean,
    val amount: Money? = null
)

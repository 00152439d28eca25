/*
 * Serializable record of a scheduled payment with source and destination accounts, a Money amount,
 * a date, and flags for whether it may be edited or deleted.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * paymentDate is Contextual, so the format must have a LocalDate serializer registered in its
 * module; the nullable fields default to null when missing.
 */
@Serializable
data class ScheduledPayment2(
    val txId: String,
    val accountNumber: String,
    val name: String,
    val destinationAccountNumber: String,
    val amount: Money,
    val transactionType: String,
    @Contextual val paymentDate: LocalDate,
    val editable: Boolean,
    val deletable: Boolean,
    val accountName: String? = null,
    val description: String? = null,
    val hasStructuredDescription: Boolean? = null,
    val expiryDescription: String? = null,
)

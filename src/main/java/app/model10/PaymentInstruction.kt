/*
 * Holds one payment request as a serializable value; only creditorAccount and amount are required,
 * and every other field defaults to null.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The serializers module must register a LocalDate serializer for the contextual execution date,
 * or serialization fails at runtime.
 */
@Serializable
data class PaymentInstruction(
    val creditorAccount: BankAccount3,
    val amount: Money,
    val debtorAccount: DebtorAccount? = null,
    val creditorBic: String? = null,
    val recurringDetails: RecurringSchedule? = null,
    val structuredDescription: String? = null,
    val freeDescription: String? = null,
    @Contextual
    val requestedExecutionDate: LocalDate? = null,
)

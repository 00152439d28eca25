/*
 * Pairs checkout details with a PaymentStatus and a required, non-null date.
 */
package app.model11

import app.finance.PaymentStatus
import java.time.LocalDate

data class ScheduledPayment(
    val details: CheckoutInfo,
    val status: PaymentStatus,
    val date: LocalDate,
)

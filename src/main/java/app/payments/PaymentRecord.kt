/*
 * Holds one payment's nullable account amount, title, reference, due date, consent requests and
 * recurring flag as read-only data.
 */
package app.payments

import app.finance.CurrencyAmount
import java.time.LocalDate

data class PaymentRecord(
    val account: CurrencyAmount?,
    val title: String,
    val reference: String,
    val dueDate: LocalDate,
    val items: List<ConsentRequest>,
    val recurring: Boolean,
)

/*
 * Groups a required primary Reference and amount with an optional secondary reference, schedule,
 * title, code, comment and date.
 */
package app.account5

import app.finance.CurrencyAmount
import app.finance.RecurringSchedule
import java.time.LocalDate

data class Record(
    val primary: Reference,
    val account: CurrencyAmount,
    val secondary: Reference?,
    val title: String?,
    val terms: RecurringSchedule?,
    val code: String?,
    val comment: String?,
    val date: LocalDate?
)

/*
 * Immutable value holder for one scheduled entry, timed by a LocalDateTime, whose status is a
 * CurrencyAmount.
 */
package app.data.model

import app.finance.CurrencyAmount
import java.time.LocalDateTime

data class ScheduleRecord(
    val label: String,
    val startTime: LocalDateTime,
    val venue: String,
    val host: String,
    val notes: String,
    val status: CurrencyAmount
)

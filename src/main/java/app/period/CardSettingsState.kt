/*
 * Holds what the card limit settings screen shows for one card and limit channel: the setting, the
 * period date fields, the current and pending date ranges, the decimal filter field, and the
 * loading, locked and error flags.
 */
package app.period

import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.CardLimitConfig
import app.format2.DateFieldAdapter
import app.format2.DecimalFieldAdapter
import app.result.Result2
import java.time.LocalDate
import java.time.ZoneId

/**
 * enabled defaults to true only when periodStart currently holds today's date in the system
 * default zone, not in zone. copy() keeps the old enabled value and does not recompute it.
 */
data class CardSettingsState(
    val card: Booking,
    val account: CustomerSegment,
    val setting: CardLimitConfig?,
    val periodStart: DateFieldAdapter,
    val periodEnd: DateFieldAdapter,
    val enabled: Boolean = (periodStart.currentValue as LocalDate?)?.isEqual(LocalDate.now()) ?: false,
    val limit: DateRange?,
    val pendingLimit: DateRange?,
    val filter: DecimalFieldAdapter,
    val zone: ZoneId,
    val listener: CardLimitConfig.LimitScope? = null,
    val loading: Boolean = false,
    val locked: Boolean = false,
    val error: Result2? = null,
    val type: CardLimitConfig.LimitChannel,
    val visible: Boolean,
) {
    data class DateRange(
        val start: LocalDate,
        val end: LocalDate,
    )
}

/*
 * Holds the immutable picker state, built from a booking's saved schedule, which the view model
 * replaces with copies on each change.
 */
package app.datefilter

import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.CardValidityWindow
import app.billing.RequestState
import app.result.Result2 as LoadResult
import java.time.LocalDate
import java.time.ZoneId

data class DateFilterState(
    val settings: Booking,
    val repository: CustomerSegment,
    val region: CardValidityWindow.CardRegion,
    val ready: Boolean,
    val range: DateRange,
    val showDates: Boolean = false,
    val result: LoadResult? = null
) {
    data class DateRange(
        val worldOnly: Boolean,
        val start: LocalDate?,
        val end: LocalDate
    )

    /**
     * Region falls back to EUROPE when there is no schedule, but start does not: start is today
     * plus 21 days in the zone only when a saved EUROPE schedule lacks validFrom, and null
     * otherwise. End defaults to one year from today, and ready is false only for a PENDING rule.
     */
    constructor(settings: Booking, repository: CustomerSegment, zone: ZoneId) : this(
        settings = settings,
        repository = repository,
        region = settings.schedule?.region ?: CardValidityWindow.CardRegion.EUROPE,
        ready = settings.schedule?.rule != RequestState.PENDING,
        range = DateRange(
            worldOnly = settings.schedule?.region == CardValidityWindow.CardRegion.WORLD,
            start = settings.schedule?.validFrom
                ?: if (settings.schedule?.region == CardValidityWindow.CardRegion.EUROPE) LocalDate.now(zone).plusDays(21)
                else null,
            end = settings.schedule?.validTo ?: LocalDate.now(zone).plusYears(1)
        )
    )
}

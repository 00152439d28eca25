package sa

import app.endpoint.ErrorFormatter
import app.finance.BillingFrequency
import app.finance.RecurringSchedule

/** Converts the app's recurring schedules to the schedule the server takes. */
object DateMapper {

    /**
     * The server's [app.model10.FrequencyType] declares no values, so no [BillingFrequency] can be
     * written into it: the mapping throws, as the mappers do for a value they cannot map.
     */
    fun mapRecurringSchedule(schedule: RecurringSchedule): app.model10.RecurringSchedule =
        throw IllegalArgumentException(
            ErrorFormatter.unexpectedValue(BillingFrequency::class, schedule.frequency.name)
        )
}

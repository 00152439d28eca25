package conversion

import app.endpoint.ErrorFormatter
import app.finance.RecurringSchedule
import app.model10.FrequencyType

/** Converts the server's recurring schedules to the app's [RecurringSchedule]. */
object DateMapper {

    /**
     * The first scheduled date starts the schedule, the last one ends it and the total count is
     * its number of payments.
     *
     * The server's [FrequencyType] declares no values the app can read, so which
     * [app.finance.BillingFrequency] it stands for is not known here: the mapping throws, as the
     * mappers do for a value they cannot map.
     */
    fun toRecurringSchedule(schedule: app.model10.RecurringSchedule): RecurringSchedule =
        throw IllegalArgumentException(
            ErrorFormatter.unexpectedValue(FrequencyType::class, schedule.frequency)
        )
}

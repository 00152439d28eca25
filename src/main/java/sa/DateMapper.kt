package sa

import app.endpoint.ErrorFormatter
import app.finance.BillingFrequency
import app.finance.RecurringSchedule
import app.model10.FrequencyType
import app.model10.RecurringSchedule as RecurringScheduleDto

/** Turns the app's recurring schedule of a payment into the one the server takes. */
object DateMapper {
    /**
     * The server's schedule needs the [FrequencyType] of the schedule's [BillingFrequency], and
     * which one stands for each can't be told from this source: the type's values are not part of
     * it and it carries no fields. So every schedule fails as one with an unknown frequency does.
     */
    fun mapRecurringSchedule(schedule: RecurringSchedule): RecurringScheduleDto =
        throw IllegalArgumentException(ErrorFormatter.unexpectedValue(BillingFrequency::class, schedule.frequency.name))
}

package app.conversion

import app.endpoint.ErrorFormatter
import app.finance.RecurringSchedule
import app.model10.FrequencyType
import app.model10.RecurringSchedule as RecurringScheduleDto

/** Turns the server's recurring schedule of a transfer into the app's own. */
object DateMapper {
    /**
     * The app's schedule needs a [app.finance.BillingFrequency], and which one a [FrequencyType]
     * stands for can't be told from this source: the type's values are not part of it and it
     * carries no fields. So every schedule fails as one with an unknown frequency does.
     */
    fun mapDate(schedule: RecurringScheduleDto): RecurringSchedule =
        throw IllegalArgumentException(ErrorFormatter.unexpectedValue(FrequencyType::class, schedule.frequency))
}

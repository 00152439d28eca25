package app.conversion

import app.finance.RecurringSchedule
import app.model10.RecurringSchedule as RecurringScheduleDto

/** Turns the server's recurring schedule of a transfer into the app's own. */
object DateMapper {
    /** The same mapping as [conversion.DateMapper.toRecurringSchedule], which it hands on to. */
    fun mapDate(schedule: RecurringScheduleDto): RecurringSchedule =
        conversion.DateMapper.toRecurringSchedule(schedule)
}

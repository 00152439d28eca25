package mrz

import java.util.Calendar
import java.util.Date

/** Source of the current time, so that date checks can be run against a fixed clock. */
interface Clock {
    /** The current moment. */
    fun now(): Date

    /** A new calendar set to the current moment. */
    fun calendarNow(): Calendar

    /** The current time in milliseconds since the epoch. */
    fun currentMillis(): Long

    /** Same as [calendarNow]. */
    operator fun invoke(): Calendar = calendarNow()
}

/*
 * Answers each Clock query by reading the system clock again at call time, so consecutive calls
 * can return different values.
 */
package mrz

import java.util.Calendar
import java.util.Date

/**
 * System clock implementation of [Clock].
 */
public class SystemClock2 : Clock {
    override fun now(): Date = Date()

    /**
     * Calendar.getInstance uses the default time zone and locale.
     */
    override fun calendarNow(): Calendar = Calendar.getInstance()

    override fun currentMillis(): Long =
        System.currentTimeMillis()
}

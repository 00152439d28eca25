/*
 * Checks ScheduleMath's occurrence arithmetic from a start on the last day of January in a leap
 * year, where month lengths matter.
 */
package app.recurrence

import android.app.Application
import app.finance.BillingFrequency
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the rule needs no program around it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleMathTest {
    private val first = LocalDate.of(2024, 1, 31)

    @Test
    fun occurrencesCountWholePeriodsFromOneAndStopAtTheLimit() {
        // Ten days is one whole week, and counting starts at 1, so the index is 2; thirteen days
        // is no whole fortnight, so the index is 1.
        assertEquals(2, ScheduleMath.occurrenceIndex(first, BillingFrequency.WEEKLY, first.plusDays(10), 12))
        assertEquals(1, ScheduleMath.occurrenceIndex(first, BillingFrequency.TWO_WEEKLY, first.plusDays(13), 12))
        // Two years holds 24 months, past the limit of 12; a one-off gives no index either.
        assertNull(ScheduleMath.occurrenceIndex(first, BillingFrequency.MONTHLY, first.plusYears(2), 12))
        assertNull(ScheduleMath.occurrenceIndex(first, BillingFrequency.ONE_OFF, first.plusDays(10), 12))
    }

    @Test
    fun occurrenceDatesClampToMonthEndAndStopAfterTheLimitDate() {
        val limit = LocalDate.of(2024, 12, 31)
        // Occurrence 2 is one period after the start: the 31st clamps to 29 February, a half year
        // lands on 31 July, and a year lands past the limit date.
        assertEquals(LocalDate.of(2024, 2, 29), ScheduleMath.dateOfOccurrence(first, BillingFrequency.MONTHLY, 2, limit))
        assertEquals(LocalDate.of(2024, 7, 31), ScheduleMath.dateOfOccurrence(first, BillingFrequency.HALF_YEARLY, 2, limit))
        assertNull(ScheduleMath.dateOfOccurrence(first, BillingFrequency.YEARLY, 2, limit))
        assertNull(ScheduleMath.dateOfOccurrence(first, BillingFrequency.MONTHLY, 0, limit))
    }
}

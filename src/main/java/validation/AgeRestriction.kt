/*
 * Reports PERSON_NOT_ADULT for birth dates later than today's midnight moved back by the minimum
 * age. The clock and the age are read again on every check.
 */
package validation

import documents.ValidationError

import mrz.Clock
import java.util.Calendar
import java.util.Date

class AgeRestriction(
    private val clock: Clock,
    private val minimumAge: () -> Int,
) {
    private val startOfToday
        get() = clock().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    private val minimumBirthDate: Date
        get() = startOfToday.run {
            // With a minimum age of 18 the cutoff is today's midnight 18 years back. A date at
            // exactly that instant passes, and any later date fails.
            add(Calendar.YEAR, -minimumAge())
            time
        }

    private fun isUnderAge(date: Date) = date.after(minimumBirthDate)

    fun validate(date: Date) =
        if (isUnderAge(date)) {
            setOf(ValidationError.PERSON_NOT_ADULT)
        } else {
            emptySet()
        }
}

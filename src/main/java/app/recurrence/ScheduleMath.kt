/*
 * Maps dates in a recurring billing schedule to occurrence numbers starting at 1, and maps numbers
 * back to dates. countPeriods counts whole elapsed periods using java.time units and integer
 * division, and shiftDate adds whole periods. The public functions convert between period counts
 * and 1-based numbers, and return null for missing input or a one-off frequency.
 */
package app.recurrence

import app.finance.BillingFrequency
import java.time.LocalDate
import java.time.temporal.ChronoUnit

object ScheduleMath {
    // Whole periods of [freq] from [first] to [target]; 0 for any other frequency or null.
    private fun countPeriods(first: LocalDate, freq: BillingFrequency?, target: LocalDate): Int = when (freq) {
        BillingFrequency.WEEKLY      -> ChronoUnit.WEEKS.between(first, target).toInt()
        // Integer division truncates toward zero: 5 weeks gives 2 periods, and a target 1 week
        // before the first date gives 0.
        BillingFrequency.TWO_WEEKLY  -> ChronoUnit.WEEKS.between(first, target).toInt() / 2
        BillingFrequency.FOUR_WEEKLY -> ChronoUnit.WEEKS.between(first, target).toInt() / 4
        // MONTHS.between counts only complete months, so Jan 31 to Feb 28 gives 0.
        BillingFrequency.MONTHLY     -> ChronoUnit.MONTHS.between(first, target).toInt()
        BillingFrequency.QUARTERLY   -> ChronoUnit.MONTHS.between(first, target).toInt() / 3
        BillingFrequency.HALF_YEARLY -> ChronoUnit.MONTHS.between(first, target).toInt() / 6
        BillingFrequency.YEARLY      -> ChronoUnit.YEARS.between(first, target).toInt()
        else                         -> 0
    }

    // [first] moved forward by [steps] periods of [freq]; unchanged for any other frequency.
    private fun shiftDate(first: LocalDate, freq: BillingFrequency, steps: Int): LocalDate = when (freq) {
        BillingFrequency.WEEKLY      -> first.plusWeeks(steps.toLong())
        BillingFrequency.TWO_WEEKLY  -> first.plusWeeks(steps.toLong() * 2)
        BillingFrequency.FOUR_WEEKLY -> first.plusWeeks(steps.toLong() * 4)
        BillingFrequency.MONTHLY     -> first.plusMonths(steps.toLong())
        BillingFrequency.QUARTERLY   -> first.plusMonths(steps.toLong() * 3)
        BillingFrequency.HALF_YEARLY -> first.plusMonths(steps.toLong() * 6)
        BillingFrequency.YEARLY      -> first.plusYears(steps.toLong())
        else                         -> first
    }

    fun occurrenceIndex(firstPurchaseDate: LocalDate?, freq: BillingFrequency?, target: LocalDate?, limit: Int): Int? {
        if (firstPurchaseDate == null || target == null || freq == BillingFrequency.ONE_OFF) return null
        // Monthly from Jan 15 to Mar 20 is 2 whole months, so occurrence 3. A null frequency
        // counts 0 periods and gives 1.
        val occ = countPeriods(firstPurchaseDate, freq, target) + 1
        return if (occ > limit) null else occ
    }

    fun dateOfOccurrence(firstPurchaseDate: LocalDate?, freq: BillingFrequency?, occ: Int?, limit: LocalDate): LocalDate? {
        if (firstPurchaseDate == null || occ == null || occ < 1 || freq == BillingFrequency.ONE_OFF) return null
        // A null freq becomes ONE_OFF, which shiftDate leaves unchanged, so any occurrence maps to
        // firstPurchaseDate itself.
        val date = shiftDate(firstPurchaseDate, freq ?: BillingFrequency.ONE_OFF, occ - 1)
        // A date equal to limit is still returned.
        return if (date > limit) null else date
    }

    fun occurrenceNumberOn(anchorDate: LocalDate?, base: BillingFrequency?, instance: LocalDate): Int? {
        if (base == null || base == BillingFrequency.ONE_OFF || anchorDate == null) return null
        // Unlike occurrenceIndex, applies no upper limit.
        return countPeriods(anchorDate, base, instance) + 1
    }
}

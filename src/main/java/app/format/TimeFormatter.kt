package app.format

import android.content.Context
import app.contract.InstallmentPlan
import app.format3.PercentFormatter
import app.strings.StringIds2
import app.strings.StringLookup
import java.util.Locale

object TimeFormatter {

    fun formatTimeOfDay(
        plan: InstallmentPlan,
        context: Context,
        locale: Locale
    ): String {
        val label = context.getString(getLabelResource(plan))

        // Durations that are not whole years are counted in months, whole years in years
        val count = if (plan.durationInMonths < 12 || plan.durationInMonths % 12 != 0) {
            plan.durationInMonths
        } else {
            plan.durationInMonths / 12
        }

        val rate = plan.interestRate

        val targetLocale = locale
        val rateText = rate.toString()

        val formattedRate = PercentFormatter.formatPercentString(rateText, targetLocale)

        // Output order is count, separator, unit label, separator, then the locale-formatted rate.
        return buildString {
            append(count)
            append(StringLookup.lookup(18989))
            append(label)
            append(StringLookup.lookup(18990))
            append(formattedRate)
        }
    }

    /**
     * Uses the same month/year split as the count; only exactly 1 month and exactly 12 months take
     * singular forms.
     */
    private fun getLabelResource(plan: InstallmentPlan): Int = when {
        plan.durationInMonths < 12 || plan.durationInMonths % 12 != 0 -> {
            if (plan.durationInMonths == 1) {
                StringIds2.monthSingular
            } else {
                StringIds2.monthPlural
            }
        }

        else -> {
            if (plan.durationInMonths == 12) {
                StringIds2.yearSingular
            } else {
                StringIds2.yearPlural
            }
        }
    }
}

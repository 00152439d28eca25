/*
 * A Rule that accepts a date string, parsed with the given locale, only when it lies within the
 * range held by two StateFlows.
 */
package app.dates

import app.format3.DateFormatter
import app.validation.Rule
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Validates whether a date string falls inside the flow-held date range.
 * A null input counts as valid.
 */
class DateRangeValidator(
        startFlow: StateFlow<LocalDate>,
        endFlow: StateFlow<LocalDate>,
        private val locale: Locale
) : Rule {

    /**
     * Fixed bounds are wrapped in MutableStateFlows, so both constructors share the flow-reading
     * check.
     */
    constructor(
            startDate: LocalDate,
            endDate: LocalDate,
            locale: Locale
    ) : this(MutableStateFlow(startDate), MutableStateFlow(endDate), locale)
    val startFlow = startFlow
    val endFlow = endFlow
    override fun isInRange(input: String?): Boolean {
        if (input == null) return true
        val date = DateFormatter.parseDate(input, locale)
        // Both bounds are read on every call and are inclusive, so a date equal to the start or
        // end passes.
        return !date.isBefore(startFlow.value) && !date.isAfter(endFlow.value)
    }
    override val formatResult = Rule.AmountErrorCode.WRONG_FORMAT
}

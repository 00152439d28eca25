package app.validation

import numbers.NumberParser
import java.text.ParseException
import java.util.Locale

/**
 * Validates that the field parses as a numeric value for the supplied [Locale].
 * Null or blank values are invalid.
 */
class LocaleNumberValidator(private val locale: Locale) : Rule {
    override val error: AmountErrorCode = AmountErrorCode.INVALID_AMOUNT

    override fun isValid(s: String?): Boolean =
        when {
            // Unlike PatternValidator, blank input is invalid here.
            s.isNullOrBlank() -> false
            else -> try {
                // Only whether parsing throws matters, and the result is dropped. Decimal digits
                // are fixed at 2.
                NumberParser.parse(s, locale, 2)
                true
            } catch (_: ParseException) {
                false
            }
        }
}

/*
 * Formats a decimal after dividing it by 100, using a DecimalFormat built on each call from the
 * locale's symbols with half-up rounding. The pattern depends on whether grouping is requested and
 * the value is non-zero. formatPercentString parses text into a BigDecimal and delegates.
 */
package app.format3

import app.strings.StringLookup
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object PercentFormatter {

    /**
     * Parses the string as a BigDecimal and formats it with [formatPercentDecimal].
     */
    fun formatPercentString(
        value: String,
        locale: Locale,
        useGrouping: Boolean = true,
        fractionDigits: Int = 2
    ): String {
        // Text that is not a valid decimal throws NumberFormatException.
        val decimal = BigDecimal(value)
        return formatPercentDecimal(decimal, locale, useGrouping, fractionDigits)
    }

    fun formatPercentDecimal(
        value: BigDecimal,
        locale: Locale,
        useGrouping: Boolean = true,
        fractionDigits: Int = 2
    ): String {
        val symbols = DecimalFormatSymbols(locale)
        // Division by 100 always terminates, so it cannot throw for lack of a MathContext. For
        // example, 1234.5 becomes 12.345.
        val normalized: BigDecimal = value.divide(BigDecimal(100))
        // The undivided value picks the pattern. compareTo treats 0.00 as zero.
        val format = createPatternFormat(symbols, fractionDigits, value, useGrouping)
        return format.format(normalized)
    }

    /**
     * Builds a half-up rounding formatter with the given number of fraction digits.
     */
    private fun createPatternFormat(
        symbols: DecimalFormatSymbols,
        fractionDigits: Int,
        value: BigDecimal,
        useGrouping: Boolean
    ): DecimalFormat {
        val digit = StringLookup.get(48377)
        // A fractionDigits of zero or below uses a separate looked-up fraction part with no
        // repeated digits.
        val fractionPart = if (fractionDigits > 0) {
            StringLookup.get(48378) + digit.repeat(fractionDigits)
        } else {
            StringLookup.get(48379)
        }
        val pattern = if (value.compareTo(BigDecimal.ZERO) != 0 && useGrouping) {
            // non-zero value with grouping requested
            StringLookup.get(48381) + fractionPart + StringLookup.get(48382) + fractionPart + StringLookup.get(48380)
        } else {
            // zero value or grouping not requested
            digit + fractionPart + StringLookup.get(48380)
        }
        return DecimalFormat(pattern, symbols).apply {
            // At two fraction digits, 12.345 rounds to 12.35 rather than 12.34.
            roundingMode = RoundingMode.HALF_UP
            // Setting this after the pattern overrides the fraction limit the pattern implies.
            maximumFractionDigits = fractionDigits
            isDecimalSeparatorAlwaysShown = fractionDigits > 0
        }
    }

}

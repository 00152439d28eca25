/*
 * Cuts numeric text to limits on its integer and fraction digits. It also formats doubles with the
 * locale's DecimalFormat, using a looked-up base pattern extended by optional fraction digits.
 */
package app.format3

import app.strings.StringLookup
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object NumberTruncator {
    fun limitDigits(
        text: String,
        separator: Char,
        intDigits: Int = 9,
        fracDigits: Int = 2
    ): String =
        if (separator in text) {
            // Only the first separator splits the text. With ',' and the defaults,
            // "1234567890,123" becomes "123456789,12".
            text.substringBefore(separator).take(intDigits) + separator +
                    text.substringAfter(separator).take(fracDigits)
        } else {
            text.take(intDigits)
        }
    fun formatDouble(
        value: Double,
        locale: Locale,
        optionalDigits: Int
    ): String {
        val df = (NumberFormat.getInstance(locale) as DecimalFormat).apply {
            applyPattern(appendOptionalDigits(optionalDigits, StringLookup.get(49607)))
        }
        return df.format(value)
    }
    /**
     * A count of zero keeps the base pattern. Otherwise a looked-up string is added, followed by
     * count copies of another.
     */
    private fun appendOptionalDigits(count: Int, pattern: String) =
        if (count == 0) pattern else
            pattern + StringLookup.get(49603) +
                    StringLookup.get(49602).repeat(count)
}

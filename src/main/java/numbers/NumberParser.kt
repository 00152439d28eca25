/*
 * Parses a number string formatted for a given locale into a Double. It uses a pattern sized to
 * the allowed number of decimal places.
 */
package numbers

import app.strings.StringLookup
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

object NumberParser {

    // Monta o padrão de formatação conforme o número de casas decimais
    private fun buildPattern(decimals: Int): String {
        // With zero decimals, one fixed pattern is used. Otherwise a base pattern gets one
        // fragment per place, so 3 decimals repeats the fragment three times.
        return if (decimals == 0) StringLookup.get(35977) else StringLookup.get(35979) + StringLookup.get(35978).repeat(decimals)
    }

    @Throws(ParseException::class)
    fun parse(
        value: String,
        locale: Locale,
        maxDecimals: Int
    ): Double {
        // If this locale's instance is not a DecimalFormat, the cast throws.
        val format = NumberFormat.getInstance(locale) as DecimalFormat
        format.applyPattern(buildPattern(maxDecimals))

        // A ParseException is thrown when the start of the value cannot be read as a number.
        return format.parse(value).toDouble()
    }
}

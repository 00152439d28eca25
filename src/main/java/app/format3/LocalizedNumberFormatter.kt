/*
 * Converts typed number text for one locale. convert either swaps out the locale's grouping
 * separator, or parses the text with NumberParser and reformats it through NumberTruncator to
 * scale fraction digits. Blank text and parse failures give null.
 */
package app.format3

import app.logging.AppLog
import app.strings.StringLookup
import app.text.NumberFormatting
import numbers.NumberParser
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Locale

class LocalizedNumberFormatter(
    private val locale: Locale,
    private val scale: Int = 2
) : NumberFormatting {
    /**
     * Built on first use, then shared by both separator getters.
     */
    private val symbols: DecimalFormatSymbols by lazy { DecimalFormatSymbols(locale) }
    private fun decimalSeparator(): Char = symbols.decimalSeparator
    private fun groupingSeparator(): Char = symbols.groupingSeparator
    override fun convert(text: String, strip: Boolean) =
        if (strip) stripGrouping(text) else parseLocalized(text)
    private fun parseLocalized(text: String): String? {
        if (text.isBlank()) return null
        // A lone decimal separator, such as "," in a German locale, is wrapped between two
        // looked-up strings before parsing.
        val raw = if ( text == decimalSeparator().toString()) {
            StringLookup.get(49751) + decimalSeparator() + StringLookup.get(49751)
        } else {
            text
        }
        // Only these two exceptions are caught, and each is logged with the original text.
        return try {
            NumberParser.parse(raw, locale, scale).let { value ->
                NumberTruncator.formatDouble(value, locale, scale)
            }
        } catch (e: ParseException) {
            AppLog.Logger2.logError(e, StringLookup.get(49753) + text)
            null
        } catch (e: IllegalArgumentException) {
            AppLog.Logger2.logError(e, StringLookup.get(49752) + text)
            null
        }
    }
    private fun stripGrouping(text: String) =
        text.replace(groupingSeparator().toString(), StringLookup.get(49754))
}

/** The amount field's number formatter with its fraction digits, under the name the goal screen uses. */
typealias AmountTransformation = LocalizedNumberFormatter

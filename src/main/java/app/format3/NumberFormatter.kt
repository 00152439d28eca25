/*
 * Formats numeric strings and currency amounts with java.text.DecimalFormat, swapping in a
 * per-currency symbol and a chosen number of fraction digits. It also splits that output at the
 * decimal separator. Most public functions end in formatAmount, which parses the value, builds a
 * formatter through createFormat and trims the result. splitDecimal takes the same path and then
 * cuts the text.
 */
package app.format3

import app.finance.CurrencyAmount
import app.strings.bk_2
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberFormatter {

    /**
     * The Double is turned into its string form here and parsed back in formatAmount.
     */
    fun formatValue(
        amount: CurrencyAmount,
        locale: Locale,
        includeSign: Boolean = false,
        decimalPlaces: Int = 2,
    ): String = formatAmount(
        locale = locale,
        value = amount.value.toString(),
        currency = amount.currency.code,
        includeSign = includeSign,
        decimalPlaces = decimalPlaces,
    )

    fun formatAmount(
        locale: Locale,
        value: String,
        currency: String?,
        includeSign: Boolean = false,
        decimalPlaces: Int = 2,
    ): String {
        // Two currency codes get their own symbols, any other code shows its uppercased code, and
        // a null currency shows a fixed fallback text.
        val symbols = DecimalFormatSymbols(locale).apply {
            currencySymbol = when (currency?.uppercase()) {
                bk_2.a(49277) -> bk_2.a(49278)
                bk_2.a(49279) -> bk_2.a(49280)
                else -> currency?.uppercase() ?: bk_2.a(49281)
            }
        }

        val numericValue = value.toDouble()

        val formatter = createFormat(
            decimalPlaces = decimalPlaces,
            numericValue = numericValue,
            symbols = symbols,
            includeSign = includeSign,
        )

        // trim drops any whitespace at either end of the formatted text.
        return formatter.format(numericValue).trim()
    }

    /** [NumberTruncator.formatDouble] under the name the detail rows use. */
    fun format(value: Double, locale: Locale, optionalDigits: Int): String =
        NumberTruncator.formatDouble(value, locale, optionalDigits)

    /** [formatValue] under the name that the summary and list texts use. */
    fun formatDecimalDefault(
        amount: CurrencyAmount,
        locale: Locale,
        includeSign: Boolean = false,
        decimalPlaces: Int = 2,
    ): String = formatValue(amount, locale, includeSign, decimalPlaces)

    /** [AmountFormatter.formatString] under the name the detail rows use. */
    fun formatString(amount: String, locale: Locale, sign: String, useGrouping: Boolean = true): String =
        AmountFormatter.formatString(amount, locale, sign, useGrouping)

    /** [formatAmount], under the name that the amount texts use. */
    fun formatDecimalParts(
        locale: Locale,
        value: String,
        currency: String?,
        includeSign: Boolean = false,
        decimalPlaces: Int = 2,
    ): String = formatAmount(locale, value, currency, includeSign, decimalPlaces)

    /** [formatAmount], under the name that the badge and locale texts use. */
    fun formatDecimalPartsDefault(
        locale: Locale,
        value: String,
        currency: String?,
        includeSign: Boolean = false,
        decimalPlaces: Int = 2,
    ): String = formatAmount(locale, value, currency, includeSign, decimalPlaces)

    /**
     * decimalPlaces is not passed, so the split always works on two-place output.
     */
    fun splitDecimal(
        locale: Locale,
        value: String,
        currency: String?,
        includeSign: Boolean = false,
    ): Pair<String, String> = formatAmount(
        locale = locale,
        value = value,
        currency = currency,
        includeSign = includeSign,
    ).let { formatted ->
        val symbols = DecimalFormatSymbols(locale)
        // This matches the formatter's separator, because formatAmount builds its symbols from the
        // same locale and changes only the currency symbol.
        val separator = symbols.decimalSeparator

        // The integer part keeps the separator at its end, so for a comma separator the text 12,50
        // splits into (12, and 50). Without a separator, the whole text is the integer part and
        // the fractional part is a fixed text.
        val integerPart = formatted
            .indexOf(separator)
            .takeIf { it != -1 }
            ?.let { formatted.substring(0, it + 1) }
            ?: formatted

        val fractionalPart = formatted
            .substringAfter(
                delimiter = separator,
                missingDelimiterValue = bk_2.a(49286),
            )

        Pair(integerPart, fractionalPart)
    }

    /** [splitDecimal], under the name that the quantity labels use. */
    fun splitDecimalDefault(
        locale: Locale,
        value: String,
        currency: String?,
        includeSign: Boolean = false,
    ): Pair<String, String> = splitDecimal(locale, value, currency, includeSign)

    /**
     * Only places above zero add a fraction section, with one repeated piece per place; zero or
     * less uses the plain pattern and hides the separator.
     */
    private fun createFormat(
        decimalPlaces: Int,
        numericValue: Double,
        symbols: DecimalFormatSymbols,
        includeSign: Boolean
    ) = decimalPlaces.let { places ->
        val pattern = when {
            places > 0 -> bk_2.a(49268) + bk_2.a(49267).repeat(places)
            else -> bk_2.a(49269)
        }

        // The signed prefix applies only when includeSign is set and the value is above zero, so
        // zero and negative values share the other prefix.
        val format = if (includeSign && numericValue > 0) DecimalFormat(bk_2.a(49270) + pattern, symbols)
        else DecimalFormat(bk_2.a(49271) + pattern, symbols)

        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so a value exactly halfway rounds
        // away from zero.
        format.roundingMode = RoundingMode.HALF_UP
        format.maximumFractionDigits = places
        format.isDecimalSeparatorAlwaysShown = places > 0

        format
    }
}

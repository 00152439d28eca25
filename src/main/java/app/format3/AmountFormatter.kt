/*
 * Turns amounts into locale-aware text. formatString parses its string into a BigDecimal for
 * formatWithSign, which takes the digits from PercentFormatter and, only for negative amounts,
 * puts the caller's sign and a looked-up string in front. The other functions forward to
 * NumberFormatter.
 */
package app.format3

import app.finance.CurrencyAmount
import app.strings.StringLookup
import java.math.BigDecimal
import java.util.Locale

object AmountFormatter {
    /**
     * BigDecimal(amount) throws NumberFormatException for text that is not a plain decimal, and
     * nothing here catches it.
     */
    fun formatString(
        amount: String,
        locale: Locale,
        sign: String,
        useGrouping: Boolean = true,
        fractionDigits: Int = 2
    ): String =
        formatWithSign(BigDecimal(amount), locale, sign, useGrouping, fractionDigits)
    /** [NumberFormatter.formatValue] with [fractionDigits] decimals, called on the amount. */
    fun CurrencyAmount.format(locale: Locale, fractionDigits: Int = 2): String =
        NumberFormatter.formatValue(this, locale, decimalPlaces = fractionDigits)

    /** [NumberFormatter.formatAmount] under the name the detail rows use. */
    fun formatAmount(locale: Locale, value: String, currency: String?): String =
        NumberFormatter.formatAmount(locale, value, currency)

    /** [formatAmount], under the name the goal screen calls it by. */
    fun format(locale: Locale, value: String, currency: String?): String = formatAmount(locale, value, currency)

    fun formatWithSign(
        amount: BigDecimal,
        locale: Locale,
        sign: String,
        useGrouping: Boolean,
        fractionDigits: Int
    ): String {
        val base = PercentFormatter.formatPercentDecimal(
            amount, locale, useGrouping, fractionDigits
        )
        // compareTo ignores scale, so -0.00 counts as zero and gets no prefix.
        return if (amount.compareTo(BigDecimal.ZERO) < 0)
            sign + StringLookup.get(48406) + base else base
    }
}

package app.filter3

import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Keeps a decimal number as the user types it: digits, at most [decimalSeparators] decimal
 * separators of [locale] (a dot or comma typed is read as that separator) and at most [decimals]
 * digits after it.
 */
class DecimalFilter(
    val locale: Locale,
    val decimals: Int = 2,
    val decimalSeparators: Int = 1,
) : TextFilter {

    /** [maxFractionDigits] digits after the separator. */
    constructor(locale: Locale, maxFractionDigits: Int) : this(locale, decimals = maxFractionDigits)

    private val separator: Char = DecimalFormatSymbols.getInstance(locale).decimalSeparator

    override fun filter(text: String): String {
        val result = StringBuilder()
        var separatorsSeen = 0
        var fractionDigits = 0
        for (char in text) {
            when {
                char.isDigit() -> {
                    if (separatorsSeen == 0) {
                        result.append(char)
                    } else if (fractionDigits < decimals) {
                        result.append(char)
                        fractionDigits++
                    }
                }
                (char == separator || char == '.' || char == ',') &&
                    separatorsSeen < decimalSeparators && decimals > 0 -> {
                    result.append(separator)
                    separatorsSeen++
                }
            }
        }
        return result.toString()
    }
}

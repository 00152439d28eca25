package formatting

import app.format3.AmountFormatter
import java.util.Locale

/** Amount texts of the settings screen, through [AmountFormatter]. */
object MoneyFormatter {
    /** [AmountFormatter.formatAmount]: [value] in [currency], for [locale]. */
    fun formatAmount(locale: Locale, value: String, currency: String?): String =
        AmountFormatter.formatAmount(locale, value, currency)

    /** [amount] with the formatter's default currency, for [locale]. */
    fun format(amount: String, locale: Locale): String =
        AmountFormatter.formatAmount(locale, amount, null)
}

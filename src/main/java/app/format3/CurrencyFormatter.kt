/*
 * Spells out a signed double amount in a currency as whole units, the currency's localized display
 * name and the hundredths, each piece followed by a fixed separator text. formatCurrency and its
 * wrappers fetch the word pieces from Android resources and pass them to buildCurrencyText.
 * buildCurrencyText rounds the absolute value through splitCents and then adds the sign from the
 * original amount.
 */
package app.format3

import android.content.res.Resources
import app.finance.CurrencyAmount
import app.strings.StringIds3
import app.strings.bk_2
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import kotlin.math.abs

object CurrencyFormatter {

    /** [formatCurrency], under the name that the quantity labels use. */
    fun formatCurrencyDefault(
        amount: Double,
        currencyCode: String,
        resources: Resources,
        locale: Locale,
        positive: Boolean? = false,
    ): String = formatCurrency(amount, currencyCode, resources, locale, positive)

    fun formatCurrency(
        amount: Double,
        currencyCode: String,
        resources: Resources,
        locale: Locale,
        positive: Boolean? = false,
    ): String {
        val minus = resources.getString(
            StringIds3.currencyMinus,
        )

        // Only an explicit true selects the first text; null and false both take the second.
        val plus = if (positive == true) bk_2.a(49425)
        else bk_2.a(49426)

        val zloty = resources.getString(
            StringIds3.currencyJoiner,
        )

        val grosz = resources.getString(
            StringIds3.currencyFractionUnit,
        )

        val gros = resources.getString(
            StringIds3.currencyFractionUnitAlt,
        )

        return buildCurrencyText(
            locale = locale,
            amount = amount,
            currencyCode = currencyCode,
            minus = minus,
            plus = plus,
            zloty = zloty,
            grosz = grosz,
            gros = gros,
        )
    }

    fun buildCurrencyText(
        locale: Locale,
        amount: Double,
        currencyCode: String,
        minus: String,
        plus: String,
        zloty: String,
        grosz: String,
        gros: String,
    ): String = splitCents(
        abs(amount),
    ).let { cents ->
        buildString {
            // Currency.getInstance throws IllegalArgumentException for a code it does not
            // recognise, so an unsupported code fails the whole call.
            Currency.getInstance(currencyCode).getDisplayName(locale).let { displayName ->
                if (amount < 0) append(minus + bk_2.a(49434))
                if (amount >= 0 && plus.isNotEmpty()) append(plus + bk_2.a(49434))
                append(cents.first.toString() + bk_2.a(49434))
                append(displayName + bk_2.a(49434))
                append(zloty + bk_2.a(49434))
                append(cents.second.toString() + bk_2.a(49434))

                // Comparing the uppercased code makes the check case-insensitive; only that one
                // code gets gros, and every other code gets grosz.
                if (currencyCode.uppercase() == bk_2.a(49436)) {
                    append(gros)
                } else {
                    append(grosz)
                }
            }
        }
    }

    fun formatCurrencyAmount(
        amount: CurrencyAmount,
        resources: Resources,
        locale: Locale,
    ): String = amount.let {
        // positive is not passed, so this path uses the default false and the second plus text.
        formatCurrency(
            amount = it.value,
            currencyCode = it.currency.code,
            resources = resources,
            locale = locale,
        )
    }

    /**
     * BigDecimal(value) keeps the double's exact binary value, and setScale rounds it half up to
     * hundredths. divideAndRemainder splits off the whole part, and the remainder times 100 gives
     * the hundredths, so 1.5 becomes (1, 50).
     */
    private fun splitCents(value: Double): Pair<Int, Int> = BigDecimal(value)
        .setScale(2, RoundingMode.HALF_UP)
        .divideAndRemainder(BigDecimal.ONE)
        .let { (integerPart, fractionPart) ->
            val hundred = BigDecimal(100)

            val fraction = fractionPart
                .multiply(hundred)

            Pair(
                first = integerPart.toInt(),
                second = fraction.toInt(),
            )
        }
}

/*
 * Turns KeyValue and ItemRef values into display text using the locale from LocaleManager.
 * annotate builds a bold description, then unstyled text with the raw value, then a bold suffix.
 * formatValue and formatLabel pick a formatter from ValueMode and give null for UNKNOWN or a
 * missing value. isPositive supplies the sign flag for amounts, and AmountText forwards to these
 * functions.
 */
package app.content

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.domain.DivisionType
import app.domain.ItemRef
import app.domain.KeyValue
import app.domain.ValueMode
import app.format3.AmountFormatter
import app.format3.CurrencyFormatter
import app.format3.NumberFormatter
import app.format3.PercentFormatter
import app.locale.LocaleManager
import app.strings.StringIds2
import app.strings.StringLookup
import java.math.BigDecimal
import java.util.Locale

/**
 * A key is formatted as a percent string, or as an amount with the percent suffix when
 * omitKindAsAmount is set. A null key, or a null from the formatter, falls back to the looked-up
 * string.
 */
private fun describe(
    value: KeyValue,
    context: Context,
    omitKindAsAmount: Boolean,
): String {
    val yLocale = LocaleManager.provider(context).locale
    val key = value.key
    if (key != null) {
        val int = if (!omitKindAsAmount) {
            PercentFormatter.formatPercentString(key, yLocale)
        } else {
            val string = context.getString(StringIds2.percent_suffix)
            AmountFormatter.formatString(key, yLocale, string)
        }
        if (int != null) {
            return int
        }
    }
    return StringLookup.get(48986)
}

fun KeyValue.annotate(
    context: Context,
    omitKindAsAmount: Boolean = false,
): AnnotatedString {
    return buildAnnotatedString {
        // pop with the index returned here closes the bold span even if describe throws.
        val pushStyle = pushStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            )
        )
        try {
            append(
                describe(
                    this@annotate, context, omitKindAsAmount
                )
            )
        } finally {
            pop(pushStyle)
        }
        append(StringLookup.get(48989))
        append(this@annotate.value)
        val pushStyle2 = pushStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            )
        )
        try {
            append(StringLookup.get(48990))
        } finally {
            pop(pushStyle2)
        }
    }
}

/**
 * An AMOUNT result uses isPositive as its sign flag. For PERCENTAGE, the third argument is false
 * only for CASH_DIV. A null owner or tag gives null.
 */
fun formatValue(outcome: ItemRef, locale: Locale): String? {
    return when (outcome.status) {
        ValueMode.AMOUNT -> outcome.owner?.let { amt ->
            NumberFormatter.formatDecimalParts(
                locale,
                amt.value.toString(),
                amt.currency.code,
                isPositive(outcome)
            )
        }

        ValueMode.PERCENTAGE -> outcome.tag?.let { tag ->
            PercentFormatter.formatPercentString(
                tag,
                locale,
                outcome.kind != DivisionType.CASH_DIV
            )
        }

        ValueMode.UNKNOWN -> null
    }
}

/**
 * Unlike formatValue, this takes the locale from the context and appends the percent suffix to
 * percentages.
 */
fun formatLabel(outcome: ItemRef, context: Context): String? {
    return when (outcome.status) {
        ValueMode.AMOUNT -> outcome.owner?.let { amt ->
            CurrencyFormatter.formatCurrencyAmount(
                amt,
                context.resources,
                LocaleManager.provider(context).locale
            )
        }

        ValueMode.PERCENTAGE -> outcome.tag?.let { tag ->
            val yLocale = LocaleManager.provider(context).locale
            val string = context.getString(StringIds2.percent_suffix)
            AmountFormatter.formatString(tag, yLocale, string)
        }

        ValueMode.UNKNOWN -> null
    }
}

/**
 * CASH_DIV is always false. Otherwise the value is parsed as a BigDecimal and must be strictly
 * above zero: "12.5" gives true, while "0.00", "-5" and a null owner give false. A non-numeric
 * value text makes BigDecimal throw.
 */
fun isPositive(outcome: ItemRef): Boolean {
    return if (outcome.kind != DivisionType.CASH_DIV)
        outcome.owner?.let { BigDecimal(it.value.toString()) }
            ?.let { it.compareTo(BigDecimal.ZERO) == 1 }
            ?: false
    else false
}

/** Callers reach the functions of this file through [AmountText]. */
object AmountText {
    /** [annotate] for [value], with the kind not shown as an amount. */
    fun annotatedText(value: KeyValue, context: Context): AnnotatedString = value.annotate(context)

    /**
     * The full package name is needed because a bare isPositive here would resolve to this member
     * and call itself.
     */
    fun isPositive(outcome: ItemRef): Boolean = app.content.isPositive(outcome)

    fun formatLabel(outcome: ItemRef, context: Context): String? = app.content.formatLabel(outcome, context)

    /** [formatValue] under the name the detail rows use. */
    fun formatText(outcome: ItemRef, locale: Locale): String? = formatValue(outcome, locale)
}

/*
 * Renders a currency amount as a single-line label whose integer and decimal digits can take
 * different text styles. Each top-level composable reads the locale from a composition local,
 * splits the amount with NumberFormatter, prefixes a sign string chosen by `negative`, and turns
 * spaces into non-breaking ones so the number does not wrap. When the style's two typography
 * entries differ, the decimals become a raised span and accessibility is given the fully formatted
 * amount. When they match, both parts are joined in one style. QuantityLabel forwards to these
 * functions with the same or renamed parameters.
 */
package app.ui.quantity

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.semantics.text
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import app.finance.CurrencyAmount
import app.flow9.replaceSpacesWithNbsp
import app.format3.CurrencyFormatter
import app.format3.NumberFormatter
import app.inputfield.AutoSizeAnnotatedText
import app.inputfield.AutoSizeText
import app.locale.LocaleLocalHolder
import app.strings.StringLookup

/**
 * Uses plain Text with a fixed size, unlike showPlainLabel, which uses the auto-sizing text
 * composables.
 */
@Composable
fun showSuperscriptLabel(
    amount: CurrencyAmount,
    style: AmountStyle,
    modifier: Modifier = Modifier,
    negative: Boolean = false
) {
    val locale = LocaleLocalHolder.localeLocal.current
    val asset = amount.currency.code
    // The split works on `amount.value.toString()` and depends on both the locale and the asset
    // code, so the same value can split differently per currency.
    val (integerDigits, decimalDigits) =
        NumberFormatter.splitDecimalDefault(locale, amount.value.toString(), asset)
    val resources = LocalContext.current.resources
    // Only read in the split-style branch below, where it becomes the accessibility text; here
    // `negative` is passed to the formatter, while showPlainLabel's formatter call does not take
    // it.
    val combinedAmount =
        CurrencyFormatter.formatCurrency(amount.value, asset, resources, locale, negative)
    // The two lookup keys pick the sign text for each case; the chosen string is shown exactly as
    // returned.
    val sign = if (negative) StringLookup.get(38792) else StringLookup.get(38793)
    // The sign is joined before the space replacement, so any spaces inside the sign are converted
    // too.
    val safeIntegerDigits = (sign + integerDigits).replaceSpacesWithNbsp()
    val safeDecimalDigits = decimalDigits.replaceSpacesWithNbsp()
    val color = style.color
    val typography = style.getTypography()
 
    val integerStyle = typography.first
    val decimalStyle = typography.second
    // Compares the pair returned by getTypography; only a difference between the entries triggers
    // the raised-decimal layout.
    if (integerStyle != decimalStyle) {
        Row(
            modifier = modifier.clearAndSetSemantics {
                // Replaces the semantics of the children, so a screen reader announces one
                // formatted amount instead of the two styled digit runs.
                text = AnnotatedString(combinedAmount)
            },
            verticalAlignment = Alignment.Top
        ) {
            val annotated = buildAnnotatedString {
                append(safeIntegerDigits)
                // The superscript shift is divided by the font scale. For example, a multiplier of
                // 0.5 at font scale 2.0 gives 0.25, so the raise shrinks as the user's font scale
                // grows.
                withStyle(decimalStyle.toSpanStyle().copy(
                    color = color, baselineShift = BaselineShift(
                        BaselineShift.Superscript.multiplier / LocalDensity.current.fontScale
                    )
                )
                ) {
                    append(safeDecimalDigits)
                }
            }
            Text(
                text = annotated,
                color = color,
                maxLines = 1,
                style = integerStyle
            )
        }
    } else {
        // No semantics override here, so the visible joined digits are what accessibility reads,
        // and the modifier goes straight onto the Text.
        Text(
            text = safeIntegerDigits + safeDecimalDigits,
            modifier = modifier,
            color = color,
            maxLines = 1,
            style = integerStyle
        )
    }
}

/**
 * Follows the same steps as showSuperscriptLabel but uses different sign keys, a default formatter
 * without `negative`, and the auto-sizing text composables.
 */
@Composable
fun showPlainLabel(
    amount: CurrencyAmount,
    style: AmountStyle,
    modifier: Modifier = Modifier,
    negative: Boolean = false
) {
    val locale = LocaleLocalHolder.localeLocal.current
    val asset = amount.currency.code
    val (integerDigits, decimalDigits) =
        NumberFormatter.splitDecimalDefault(locale, amount.value.toString(), asset)
    val resources = LocalContext.current.resources
    val combinedAmount =
        CurrencyFormatter.formatCurrencyDefault(amount.value, asset, resources, locale)
    val sign = if (negative) StringLookup.get(38797) else StringLookup.get(38798)
    val safeIntegerDigits = (sign + integerDigits).replaceSpacesWithNbsp()
    val safeDecimalDigits = decimalDigits.replaceSpacesWithNbsp()
    val color = style.color
    val typography = style.getTypography()
    val integerStyle = typography.first
    val decimalStyle = typography.second
    if (integerStyle != decimalStyle) {
        Row(
            modifier = modifier.clearAndSetSemantics {
                text = AnnotatedString(combinedAmount)
            },
            verticalAlignment = Alignment.Top
        ) {
            val annotated = buildAnnotatedString {
                append(safeIntegerDigits)
                withStyle(decimalStyle.toSpanStyle().copy(
                        color = color, baselineShift = BaselineShift(
                    BaselineShift.Superscript.multiplier / LocalDensity.current.fontScale
                )
                    )
                ) {
                    append(safeDecimalDigits)
                }
            }
            // The caller's modifier sits on the surrounding Row, so this text gets no modifier of
            // its own.
            AutoSizeAnnotatedText(
                text = annotated,
                color = color,
                maxLines = 1,
                style = integerStyle
            )
        }
    } else {
        AutoSizeText(
            text = safeIntegerDigits + safeDecimalDigits,
            modifier = modifier,
            color = color,
            maxLines = 1,
            style = integerStyle
        )
    }
}

/** Callers reach the functions of this file through [QuantityLabel]. */
object QuantityLabel {
    /**
     * Forwards every argument by name to the top-level function of the same name.
     */
    @Composable
    fun showSuperscriptLabel(
        amount: CurrencyAmount,
        style: AmountStyle,
        modifier: Modifier = Modifier,
        negative: Boolean = false
    ) = app.ui.quantity.showSuperscriptLabel(amount = amount, style = style, modifier = modifier, negative = negative)

    /** [showSuperscriptLabel] under the names [money] and [rank] that card headers pass. */
    @Composable
    fun showSuperscriptLabel(
        money: CurrencyAmount,
        rank: AmountStyle,
        modifier: Modifier = Modifier,
    ) = app.ui.quantity.showSuperscriptLabel(amount = money, style = rank, modifier = modifier)

    /**
     * Forwards by name to the top-level showPlainLabel, passing `negative` unchanged.
     */
    @Composable
    fun showPlainLabel(
        amount: CurrencyAmount,
        style: AmountStyle,
        modifier: Modifier = Modifier,
        negative: Boolean = false
    ) = app.ui.quantity.showPlainLabel(amount = amount, style = style, modifier = modifier, negative = negative)
}

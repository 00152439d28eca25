package app.ui.amount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import app.flow9.replaceSpacesWithNbsp
import app.format3.NumberTruncator
import app.locale.LocalLocale
import app.strings.StringIds3
import app.ui.theme.ThemeColors

/**
 * Renders a formatted amount followed by a superscript unit, both in the onPrimary colour.
 *
 * The amount is formatted with 3 fraction digits and shown in the first style of
 * [StockQuantityStyle]; the unit uses the second style as a superscript.
 *
 * Accessibility: the row's semantics are replaced via
 * [androidx.compose.ui.semantics.clearAndSetSemantics] with a single description
 * string built from the formatted amount.
 */
@Composable
fun AmountLabel(
    amount: Double,
    style: StockQuantityStyle,
    modifier: Modifier = Modifier,
) {
    val locale = LocalLocale.current
    // Spaces become non-breaking so a grouped amount cannot wrap inside the single allowed line.
    // Fraction digits are fixed at 3.
    val formatted = NumberTruncator.formatDouble(amount, locale, 3).replaceSpacesWithNbsp()
    // The first style is used for the amount and the second for the unit.
    val (bold, small) = style.typography
    val onPrimary = ThemeColors.onPrimaryColor
    // The spoken description uses the same formatted string, so it reads the digits that are
    // displayed.
    val a11y = stringResource(StringIds3.amountDescription, formatted)

    // Clearing the child semantics keeps the Text and its superscript unit from being announced
    // separately from the description.
    Row(
        modifier = modifier.clearAndSetSemantics { text = AnnotatedString(a11y) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = buildAnnotatedString {
                // At font scale 2.0 the superscript multiplier of 0.5 becomes 0.25, so the unit's
                // raise does not grow with the user's text size.
                append(formatted)
                // The superscript shift is divided by the font scale.
                withStyle(
                    small.toSpanStyle().copy(
                        color = onPrimary,
                        baselineShift = BaselineShift(BaselineShift.Superscript.multiplier / LocalDensity.current.fontScale),
                    )
                ) {
                    // The unit also gets non-breaking spaces so it stays on the amount's line.
                    append(stringResource(StringIds3.amountUnit).replaceSpacesWithNbsp())
                }
            },
            color = onPrimary,
            maxLines = 1,
            style = bold,
        )
    }
}

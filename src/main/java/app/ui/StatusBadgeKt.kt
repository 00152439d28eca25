/*
 * Draws a status badge whose colour chooses between two detail components, passing them the same
 * text, modifier and optional lines.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.details.InfoSection
import app.details.showKeyInfo
import app.format3.NumberFormatter
import app.strings.StringLookup
import app.config3.Locales
import app.finance.Code
import auth.Color2

@Composable
fun StatusBadge(
    color: Color2,
    text: String,
    modifier: Modifier = Modifier,
    secondaryText: String? = null,
    tertiaryText: String? = null,
) {
    // The when has no else, so a new Color2 value must be mapped here.
    when (color) {
        Color2.GREEN -> showKeyInfo(text, modifier, secondaryText, tertiaryText)
        Color2.BLUE -> InfoSection(text, modifier, secondaryText, tertiaryText)
    }
}

/**
 * Computed once, when this file's top-level values are initialised, from a locale, a looked-up
 * string and the primary code.
 */
private val defaultText = NumberFormatter.formatDecimalPartsDefault(
    Locales.thirdLocale(),
    StringLookup.get(29278),
    Code.Primary.code,
)

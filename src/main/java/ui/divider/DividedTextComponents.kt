/*
 * Compose label that sits between two horizontal divider lines in a full-width row. Both lines get
 * weight 1f, so they split the width left after the padded text equally, and the text stays
 * centered. The lines use the theme's onBackground color at 20% alpha. DividedTextComponents
 * exposes the same function as a member of an object.
 */
package ui.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

@Composable
fun DividedText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.dividerLabel
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted children are measured after the text, so a longer label shortens both lines
        // equally.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = MaterialTheme
                .colorScheme.onBackground.copy(alpha = 0.2f)
        )

        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = AppDimensions.sizeDp16Tall
            ),
            style = style
        )

        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme
                .onBackground.copy(alpha = 0.2f)
        )
    }
}

/** Callers reach the functions of this file through [DividedTextComponents]. */
object DividedTextComponents {
    /**
     * The fully qualified call is needed because, inside the object, an unqualified DividedText
     * would resolve to this member and call itself.
     */
    @Composable
    fun DividedText(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = AppTheme.typography.dividerLabel
    ) = ui.divider.DividedText(text = text, modifier = modifier, style = style)
}

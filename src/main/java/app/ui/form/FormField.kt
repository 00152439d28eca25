/*
 * Draws a vertical form block with two labeled radio buttons, a caption label and, only when
 * hasError is true, an error line in the theme's error color. A disabled block is dimmed to 40%
 * opacity rather than hidden.
 */
package app.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

@Composable
fun FormField(
    primary: RadioOption.Compact,
    secondary: RadioOption.Compact,
    label: String,
    enabled: Boolean,
    hasError: Boolean,
    errorText: String,
    modifier: Modifier = Modifier
) {
    // When enabled, then(Modifier) leaves the caller's chain unchanged. When disabled, alpha is
    // applied after the caller's modifier, before the top padding.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp16),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .then(if (!enabled) Modifier.alpha(0.4f) else Modifier)
            .padding(top = AppDimensions.sizeDp8),
    ) {
        // The options appear in the given order, with primary above secondary.
        RadioButtons.LabeledRadioButton(option = primary)
        RadioButtons.LabeledRadioButton(option = secondary)

        // Bottom padding follows only whether errorText is empty, not hasError. A non-empty
        // errorText gives sizeDp0 even when no error line is drawn, and an empty one gives
        // sizeDp12.
        Text(
            text = label,
            style = AppTheme.typography.labelStyle,
            modifier = Modifier.padding(
                start = AppDimensions.sizeDp2,
                bottom = if (errorText.isNotEmpty()) AppDimensions.sizeDp0 else AppDimensions.sizeDp12
            )
        )

        // spacedBy inserts its gap before this Text too, so an empty errorText with hasError true
        // still adds blank spacing.
        if (hasError) {
            Text(
                text = errorText,
                style = AppTheme.typography.errorStyle,
                color = MaterialTheme.colorScheme.error,
                // The error text is hidden from accessibility services
                modifier = Modifier.clearAndSetSemantics { }
            )
        }
    }
}

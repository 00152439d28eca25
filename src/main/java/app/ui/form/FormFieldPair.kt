/*
 * Draws a two-choice form field: two radio option rows side by side, a caption under them, and an
 * optional error line below the caption. All state comes from the caller. The composable reads the
 * options, label, enabled flag and error flag on each recomposition and stores nothing. Disabling
 * only fades the content. Alpha does not block input, so any click handling is left to the option
 * rows.
 */
package app.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

object FormFieldPair {
    @Composable
    fun Render(
        firstOption: RadioOption.Compact,
        secondOption: RadioOption.Compact,
        label: String,
        enabled: Boolean,
        showError: Boolean,
        errorMessage: String,
        modifier: Modifier = Modifier,
    ) {
        // Alpha comes before padding in the chain, so it fades everything inside, including the
        // error text. The content then shows at 40% opacity. When the field is enabled, then()
        // gets an empty Modifier and the chain stays as it was.
        Column(
            modifier = modifier
                .then(if (!enabled) Modifier.alpha(0.40f) else Modifier)
                .padding(
                    top = AppDimensions.sizeDp8,
                    bottom = AppDimensions.sizeDp12,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp16),
                verticalAlignment = Alignment.Top,
            ) {
                // Both rows take weight 1f, so the Row's width minus the 16dp gap is split evenly.
                // In a 336dp Row, each option gets 160dp whatever the length of its text.
                RadioOptionRow(
                    option = firstOption,
                    modifier = Modifier.weight(1f),
                )

                RadioOptionRow(
                    option = secondOption,
                    modifier = Modifier.weight(1f),
                )
            }

            Text(
                text = label,
                style = AppTheme.typography.labelStyle(),
                modifier = Modifier.padding(start = AppDimensions.sizeDp2, top = AppDimensions.sizeDp16),
            )

            // Only showError decides whether this Text appears. With showError true and an empty
            // errorMessage, it still adds a Text with 12dp top padding.
            if (showError) {
                // The error text is hidden from accessibility services.
                Text(
                    text = errorMessage,
                    style = AppTheme.typography.supportingStyle(),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier
                        .padding(top = AppDimensions.sizeDp12)
                        .clearAndSetSemantics {},
                )
            }
        }
    }
}

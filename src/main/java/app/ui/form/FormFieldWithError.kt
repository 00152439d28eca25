/*
 * Draws two radio buttons stacked vertically with an optional error message beneath, for a form
 * field with no caption. The Column's 24dp spacedBy gap sits between the two buttons and, when
 * shown, between the second button and the error text. Disabling only fades the column, as in the
 * side-by-side variant. The options and flags come from the caller, and nothing is kept between
 * recompositions.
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
import app.ui.form.RadioButtons.LabeledRadioButton
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

object FormFieldWithError {
    @Composable
    fun Render(
        firstOption: RadioOption.Compact,
        secondOption: RadioOption.Compact,
        enabled: Boolean,
        showError: Boolean,
        errorMessage: String,
        modifier: Modifier = Modifier,
    ) {
        // Bottom padding follows errorMessage, not showError. A non-empty message sets the bottom
        // padding to 0dp even while showError is false and no error text is drawn. An empty
        // message gives 16dp.
        Column(
            modifier = modifier
                .then(if (!enabled) Modifier.alpha(0.40f) else Modifier)
                .padding(
                    top = AppDimensions.sizeDp8,
                    bottom = if (errorMessage.isNotEmpty()) AppDimensions.sizeDp0 else AppDimensions.sizeDp16,
                ),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp24),
            horizontalAlignment = Alignment.Start,
        ) {
            LabeledRadioButton(
                option = firstOption,
            )

            LabeledRadioButton(
                option = secondOption,
            )

            // This Text has no padding of its own. The 24dp gap above it comes from the Column's
            // spacedBy, which only adds space when the Text is present.
            if (showError) {
                // The error text is hidden from accessibility services.
                Text(
                    text = errorMessage,
                    style = AppTheme.typography.supportingStyle(),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.clearAndSetSemantics {},
                )
            }
        }
    }
}

/*
 * Lays out a vertical list of compact radio rows, one per option, with an optional error message
 * beneath them. The caller owns the selection state: each option carries its own selected flag and
 * click callback, so this composable only arranges the rows.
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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import app.ui.form.RadioButtons.LabeledRadioButton
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * Column of [LabeledRadioButton]s for the given options, followed by an error text when [showError] is set.
 *
 * This list **must** contain only [RadioOption.Compact].
 */
@Composable
fun ChoiceList(
    options: List<RadioOption.Compact>,
    fontWeight: FontWeight,
    showError: Boolean,
    errorText: String,
    modifier: Modifier = Modifier,
    idPrefix: String? = null,
) {
    Column(
        modifier = modifier
            .padding(top = AppDimensions.sizeDp8, bottom = AppDimensions.sizeDp12),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp24),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each test tag is the prefix followed by the index, so the third option under prefix "q"
        // is tagged "q2".
        options.forEachIndexed { i, option ->
            LabeledRadioButton(
                option = option,
                weight = fontWeight,
                testTag = idPrefix + i,
            )
        }
        if (showError) {
            // The error text's semantics are cleared, so screen readers skip it.
            Text(
                text = errorText,
                modifier = Modifier.clearAndSetSemantics { },
                color = MaterialTheme.colorScheme.error,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}

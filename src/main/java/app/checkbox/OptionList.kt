/*
 * Draws a vertical column of checkbox rows, one for each selection item, with an optional error
 * line below them. Every row shares the same label font weight, and each row gets a test tag built
 * from its position in the list.
 */
package app.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

object OptionList {

    @Composable
    fun optionsColumn(
        options: List<SelectionOption.SelectionItem>,
        fontWeightOverride: FontWeight,
        showErrorMessageFlag: Boolean,
        errorMessageText: String,
        modifier: Modifier = Modifier,
        permissionIdPrefix: String? = null
    ) {
        // The top padding, bottom padding and gap between rows are each one theme size minus a
        // smaller one. This keeps the spacing tied to the shared dimension scale.
        androidx.compose.foundation.layout.Column(
            modifier = modifier
                .padding(
                    top = AppDimensions.sizeDp8 - AppDimensions.sizeDp2,
                    bottom = AppDimensions.sizeDp12 - AppDimensions.sizeDp2
                ),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp24 - AppDimensions.sizeDp4),
            horizontalAlignment = Alignment.Start
        ) {
            // The test tag is the prefix followed by the row's index. With the prefix "perm_", the
            // third row is tagged "perm_2".
            options.forEachIndexed { index, option ->
                CheckboxRow(
                    item = option,
                    labelFontWeight = fontWeightOverride,
                    testTag = permissionIdPrefix + index
                )
            }

            // The error text comes after all the rows, so it always appears below the last option.
            if (showErrorMessageFlag) {
                // Clearing the semantics removes this text from the accessibility tree, so screen
                // readers do not announce it.
                Text(
                    text = errorMessageText,
                    modifier = Modifier.clearAndSetSemantics { },
                    color = MaterialTheme.colorScheme.error,
                    style = AppTheme.typography.bodyLarge
                )
            }
        }
    }
}

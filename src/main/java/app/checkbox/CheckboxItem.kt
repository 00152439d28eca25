/*
 * Renders a tappable row with a checkbox and a label for one SelectionItem; item.checked drives
 * both the row's toggle state and the checkbox, and changes go to item.onToggle. The label's
 * layout callback records in a remembered flag whether the text wrapped. When it did, the row
 * aligns to the top and the checkbox gets font-scaled top padding so it sits by the first line.
 */
package app.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils

/**
 * The test tag is applied only when it is non-null and non-empty; otherwise an empty Modifier is
 * chained, so no tag node is added.
 */
@Composable
fun CheckboxRow(
    item: SelectionOption.SelectionItem,
    modifier: Modifier = Modifier,
    labelFontWeight: FontWeight = FontWeight.Bold,
    testTag: String? = null
) {
    // 记录文本是否为多行
    val isMultiline = remember { mutableStateOf(false) }

    // The whole row is the toggle target, with no ripple and the Checkbox role for accessibility;
    // onValueChange gets the opposite of item.checked, so a tap on an unchecked item calls
    // onToggle(true).
    Row(
        modifier = modifier
            .then(if (!testTag.isNullOrEmpty()) Modifier.testTag(testTag) else Modifier)
            .toggleable(
                value = item.checked,
                interactionSource = MutableInteractionSource(),
                indication = null,
                role = Role.Checkbox,
                onValueChange = item.onToggle
            ),
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.rowSpacing),
        verticalAlignment = if (isMultiline.value) Alignment.Top else Alignment.CenterVertically
    ) {
        // onCheckedChange is null so taps reach only the row's toggleable and toggle once; the
        // checkbox just shows item.checked.
        Checkbox(
            checked = item.checked,
            onCheckedChange = null,
            modifier = Modifier.padding(top = if (isMultiline.value) FontScaleUtils.extraFontScaleDp(LocalDensity.current, AppDimensions.sizeDp8) else AppDimensions.sizeDp0),
            colors = ThemeColors.checkboxColors()
        )

        // onTextLayout runs after each text layout. For example, a label that wraps to 2 lines
        // sets the flag to true, and recomposition then switches to top alignment and padding. If
        // it later fits on 1 line, both revert.
        Text(
            text = item.label,
            fontWeight = labelFontWeight,
            style = AppTheme.typography.small(),
            onTextLayout = { textLayoutResult ->
                val lineCount = textLayoutResult.lineCount
                if (lineCount > 1) {
                    if (!isMultiline.value) {
                        // 仅从false变为true时更新一次
                        isMultiline.value = true
                    }
                } else {
                    if (isMultiline.value) {
                        // 仅从true变为false时更新一次
                        isMultiline.value = false
                    }
                }
            }
        )
    }
}

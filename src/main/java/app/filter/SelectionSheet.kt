/*
 * Renders a scrollable sheet of string options as checkable items, with an extra text button shown
 * only while something is selected and a full-width confirm button at the bottom. The caller owns
 * the selection: `selected` is read on each composition, each checkbox change is reported through
 * `onItemToggle`, and nothing here changes the list itself. The confirm button hands back the
 * `selected` list from the latest composition, and its label depends on whether only some options
 * are chosen.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.button.ActionButton
import app.button.ButtonSize
import app.button.TaggedItem
import app.checkbox.ItemModel
import app.checkbox.ItemRenderer
import app.checkbox.SelectionOption
import app.filter.ComposableSingletons.rowTextContent as SheetButtonContent
import app.icons.spacer5
import app.layout2.ResponsiveContainer
import app.strings.StringIds2
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

/**
 * Stateless: a checkmark only changes once the caller passes an updated `selected` list back in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionSheet(
    options: ImmutableList<String>,
    selected: PersistentList<String>,
    onItemToggle: (Boolean, String) -> Unit,
    onButtonClick: () -> Unit,
    onSelectionConfirm: (PersistentList<String>) -> Unit,
    modifier: Modifier = Modifier
) {
    ResponsiveContainer(
        modifier = modifier.background(
            ThemeColors.tokenGradient()
        ),
    ) {
        // End alignment puts the text button at the right edge; the drag handle and item list
        // override it for their own rows.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppDimensions.sizeDp12),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            BottomSheetDefaults.DragHandle(modifier = Modifier.align(Alignment.CenterHorizontally))

            // The button is kept in the layout but hidden while nothing is selected
            TextButton(
                onClick = { onButtonClick.invoke() },
                content = SheetButtonContent,
                modifier = Modifier.alpha(if (selected.isEmpty()) 0f else 1f)
            )

            // Each label is looked up in `selected`, and each `onToggle` captures its own label,
            // so the callback gets both the new checked state and the option that changed.
            val textItems = options.map {
                SelectionOption(
                    label = it,
                    isChecked = it in selected,
                    onToggle = { checked -> onItemToggle(checked, it) }
                )
            }
            ItemRenderer.renderItem(
                item = ItemModel.TextItemModel(textItems),
                modifier = Modifier.align(Alignment.Start)
                    .padding(start = AppDimensions.sizeDp8),
            )
            spacer5()
            // With options [A, B, C], selected [A] gives true, while [A, B, C] or an empty list
            // gives false and falls back to the default label.
            val isPartialSelection =
                selected.isNotEmpty() && !selected.containsAll(options)

            val buttonTextStringId = if (isPartialSelection) {
                StringIds2.partialSelectionConfirm
            } else {
                StringIds2.defaultSelectionConfirm
            }
            val buttonText: String = stringResource(buttonTextStringId)

            // The action captures `selected` from this composition, so a confirm click sends the
            // list the sheet is currently showing.
            ActionButton(
                item = TaggedItem(
                    name = buttonText, action = { onSelectionConfirm.invoke(selected) }),
                modifier = Modifier
                    .padding(bottom = AppDimensions.sizeDp32),
                size = ButtonSize.LargeFullWidth
            )
        }
    }
}

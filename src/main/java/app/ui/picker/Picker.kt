/*
 * Shows a header row for a generic picker and, once the header is opened, a dialog that lists the
 * choices taken from a Result2 value. The header's checked state and click handler depend on that
 * value being a list with more than one entry, and a click toggles a local expanded flag. While
 * the flag is set and the list is non-empty, each element goes through itemContent to become a
 * SwitchItem. Picking an element reports it and closes the dialog, and dismissing it calls
 * onHeaderClick and closes it too.
 */
package app.ui.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog
import app.alert.SettingsItem.SwitchItem
import app.alert.SettingsItemRenderer
import app.result.Result2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.toPersistentList

@Composable
fun <T> PickerScreen(
    headerItem: SwitchItem,
    dialogTitle: String,
    result: Result2,
    itemContent: @Composable (item: T, onClick: () -> Unit) -> SwitchItem,
    onItemSelected: (T) -> Unit,
    onShown: () -> Unit,
    onHeaderClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This remembered flag alone decides whether the dialog is composed, and it survives
    // recomposition.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The header only opens the dialog when there is more than one choice
        val showMore = ((result.value as? List<*>)?.size ?: 0) > 1
        // The header copies headerItem but replaces checked and onClick; with a one-element list
        // checked is false and onClick is null, so tapping does nothing, while with three elements
        // checked is true and each tap toggles the dialog.
        SettingsItemRenderer.Render(
            item = SwitchItem(
                title = headerItem.title,
                subtitle = headerItem.subtitle,
                description = headerItem.description,
                icon = headerItem.icon,
                checked = showMore,
                onClick =
                    if (showMore) ({
                        expanded = !expanded
                    })
                    else null,
                semantics = headerItem.semantics
            )
        )
        if (result.isSuccess) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.secondary,
                strokeWidth = AppDimensions.sizeDp3
            )
        }
    }
    if (expanded) {
        val items = result.value as? List<T> ?: return
        if (items.isNotEmpty()) {
            // The constant key runs onShown once each time the dialog enters composition rather
            // than on every recomposition, so closing and reopening runs it again.
            LaunchedEffect(true) {
                onShown()
            }
            // This runs for a back press or an outside tap; expanded is true here, so the toggle
            // closes the dialog after notifying.
            val onDismiss: () -> Unit = {
                onHeaderClick()
                expanded = !expanded
            }
            val choices = items.map {
                itemContent(
                    it
                ) {
                    // A selection reports the element and then closes, without calling
                    // onHeaderClick as dismissal does.
                    onItemSelected(it)
                    expanded = false
                }
            }.toPersistentList()
            // Choices are passed as an immutable list, so the dialog receives a list it cannot
            // change.
            ItemsDialog(onDismiss, dialogTitle, choices)
        }
    }
}

@Composable
fun ItemsDialog(
    onDismiss: () -> Unit,
    title: String,
    choices: kotlinx.collections.immutable.ImmutableList<SwitchItem>
) {
    Dialog(onDismissRequest = onDismiss) {
        showItems(title, choices)
    }
}

@Composable
private fun showItems(
    title: String,
    choices: kotlinx.collections.immutable.ImmutableList<SwitchItem>
) {
    val cardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surface
    )
    // The card's test tag text comes from StringLookup rather than a literal.
    Card(colors = cardColors, modifier = Modifier.testTag(StringLookup.get(39972))) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            Text(
                text = title,
                style = AppTheme.typography.headingStyle,
                modifier = Modifier
                    .padding(
                        start = AppDimensions.sizeDp16,
                        top = AppDimensions.sizeDp16,
                        end = AppDimensions.sizeDp16
                    )
                    .semantics(mergeDescendants = false, {
                        // Marking the title as a heading lets accessibility services navigate to
                        // it, and mergeDescendants false keeps it as its own node.
                        heading()
                    })
            )

            // Each row's test tag is the looked-up prefix followed by its index, so the third row
            // gets the prefix plus "2".
            LazyColumn {
                // Add choices
                items(choices.size) { index ->
                    SettingsItemRenderer.Render(
                        item = choices[index],
                        modifier = Modifier.testTag(StringLookup.get(42642) + index),
                    )
                }
            }
        }
    }
}

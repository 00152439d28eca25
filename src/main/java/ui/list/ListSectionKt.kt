/*
 * Renders a searchable list section by handing the items, a shared label and the back callback to
 * FilteredSearchField, whose slot forwards padding and the list it supplies to the caller's
 * content.
 */
package ui.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.FilteredSearchField
import app.strings.StringIds
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ListSection(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    items: List<CalendarListItem> = emptyList(),
    content: @Composable (PaddingValues, ImmutableList<CalendarListItem>) -> Unit
) {
    // The same string serves as placeholder and label, and the field is disabled while items is
    // empty, which is also the default.
    FilteredSearchField(
        onSearch = onBack,
        placeholder = stringResource(StringIds.listSectionLabel),
        items = items,
        modifier = modifier,
        label = stringResource(StringIds.listSectionLabel),
        enabled = items.isNotEmpty()
    ) { padding, itemsList ->
        content(padding, itemsList)
    }
}

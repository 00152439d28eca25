package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.FilteredSearchField
import app.list.Row
import app.strings.StringIds2
import app.ui4.GroupedListUi
import kotlinx.collections.immutable.toImmutableList

/**
 * Shows the items as a searchable list, grouped by the uppercased first letter of each pair's
 * second value.
 */
@Composable
fun showAlphabetPicker(
    onRetry: () -> Unit,
    items: List<Pair<String, String>>,
    onEdit: (Pair<String, String>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Filtering and headers read only the second value, while the whole pair is passed to
    // onEdit.
    // Every item is a Pair<String, String>, so the casts below hold.
    @Suppress("UNCHECKED_CAST")
    FilteredSearchField(
        onSearch = onRetry,
        placeholder = stringResource(StringIds2.pickerTitle),
        items = items, modifier = modifier,
        matcher = { item, query -> ContainsIgnoreCaseFilter.matchesQuery(item as Pair<String, String>, query) },
        label = stringResource(StringIds2.pickerTitle),)
    { padding, list ->
        GroupedListUi.GroupedList(
            list.filterNotNull().toImmutableList(), { onEdit(it as Pair<String, String>) }, Modifier.padding(padding),
            itemMapper = { HeaderItemMapper.toHeaderItem(it as Pair<String, String>) as Row.SingleRow },
            groupKeyOf = { FirstLetterHeader.firstLetterUpper(it as Pair<String, String>) },
        )
    }
}

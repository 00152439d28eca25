/*
 * Shows a searchable list of string pairs, grouped under headers keyed by the first letter of each
 * pair's second value. FilteredSearchField narrows the items with a case-insensitive contains
 * check and passes padding and the filtered list to GroupedList.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.FilteredSearchField
import app.strings.StringIds2
import app.ui4.GroupedListUi

/**
 * onRetry is wired as the search field's back navigation. An item whose second value is empty
 * falls under the fallback group key from FirstLetterHeader.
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
    FilteredSearchField(
        onNavigateBack = onRetry,
        contentDescription = stringResource(StringIds2.pickerTitle),
        items = items, modifier = modifier,
        passesQuery = ContainsIgnoreCaseFilter::matchesQuery,
        sectionTitle = stringResource(StringIds2.pickerTitle),)
    { padding, list ->
        GroupedListUi.GroupedList(
            list, onEdit, Modifier.padding(padding),
            toHeaderItem = HeaderItemMapper::toHeaderItem,
            groupKeyOf = FirstLetterHeader::firstLetterUpper,
        )
    }
}

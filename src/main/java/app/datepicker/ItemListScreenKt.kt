/*
 * Shows the view model's items as a grouped, clickable list of Country values. Items are collected
 * with lifecycle awareness, and the result's value is read as a list. The back action reloads the
 * parent, and each item click is passed to select.
 */
package app.datepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.finance.Country
import app.result.Result2
import app.ui4.GroupedList
import app.viewmodel6.SelectionViewModel
import ui.list.ListSection
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ItemListScreen(
    viewModel: SelectionViewModel,
    modifier: Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // updates arrive while the screen is in the background.
    val state = viewModel.items.collectAsStateWithLifecycle()
    // A null value becomes an empty list, so the scaffold always receives a non-null list.
    val list = (readPage(state).value as List<Country>?).orEmpty()

    ItemListScaffold(
        onReload = viewModel::reloadParent,
        list = list,
        onSelect = viewModel::select,
        modifier = modifier
    )
}

@Composable
private fun ItemListScaffold(
    onReload: () -> Unit,
    list: List<Country>,
    onSelect: (Country) -> Unit,
    modifier: Modifier = Modifier
) {
    ListSection(
        onBack = onReload,
        modifier = modifier,
        items = list
    ) { contentPadding, currentList ->
        GroupedList(
            items = currentList as ImmutableList<Any>,
            onItemClick = { onSelect(it as Country) },
            modifier = Modifier.padding(contentPadding)
        )
    }
}

private fun readPage(state: State<Result2>): Result2 = state.value

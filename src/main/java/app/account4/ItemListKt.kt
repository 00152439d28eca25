/*
 * Shows a view model's countries as a list that can be refreshed and grouped by initial letter, or
 * shows an error view. The screen collects the state and passes refresh and selection callbacks to
 * a private section, which picks what to draw from the current result.
 */
package app.account4

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.error.ErrorContent
import app.error.HandleForResult
import app.finance.Country
import app.list.Row
import ui.list.ListSection
import app.ui4.GroupedListUi
import app.viewmodel8.DetailViewModel
import app.result.Result2
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ItemListScreen(viewModel: DetailViewModel, modifier: Modifier) {
    // Collection pauses while the lifecycle is below started, and each new state recomposes the
    // section.
    val state by viewModel.contentState.collectAsStateWithLifecycle()
    ItemListSection(
        onRefresh = viewModel::refresh,
        state = state,
        onItemSelected = viewModel::selectItem,
        modifier = modifier
    )
}

/**
 * Success data must hold only Country items, since each item is cast to Country for selection, row
 * keys and grouping.
 */
@Composable
private fun ItemListSection(
    onRefresh: () -> Unit,
    state: Result2,
    onItemSelected: (Country) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loading renders an empty list section so refresh stays available, and failure hands errors
    // to ErrorContent.
    HandleForResult(
        state,
        onLoading = {
            // No data yet: the section is shown without items
            ListSection(onRefresh, modifier) { _, _ -> }
        },
        onFailure = { failure ->
            ErrorContent(failure, NoOpItemAction::handleAction, modifier)
        },
        onSuccess = { data ->
            ListSection(onRefresh, modifier, data as List<*>) { values, items ->
                GroupedListUi.GroupedList(
                    items as ImmutableList<Any>,
                    { onItemSelected(it as Country) },
                    Modifier.padding(values),
                    { ItemKeyMapper.toKey(it as Country) as Row.SingleRow },
                    { InitialLetterMapper.initialOf(it as Country) },
                )
            }
        }
    )
}

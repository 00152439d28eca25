/*
 * Shows a list page for one of two item streams in DetailViewModel. PageScreen collects the chosen
 * flow with lifecycle awareness and passes the current Result2 to renderPage, along with the view
 * model's refresh and item-click handlers. There, boxLayout picks the loading, failure or value
 * content.
 */
package app.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.error.ErrorContent
import app.error.boxLayout
import app.finance.Country
import app.result.Result2
import app.session.DetailViewModel
import app.ui4.GroupedListUi
import kotlinx.collections.immutable.ImmutableList
import ui.list.ListSection

@Composable
fun PageScreen(secondary: Boolean, viewModel: DetailViewModel, modifier: Modifier) {
    // The branch is re-evaluated on each recomposition, so changing secondary switches collection
    // to the other flow.
    val state by if (secondary) {
        viewModel.secondaryItemsFlow.collectAsStateWithLifecycle()
    } else {
        viewModel.primaryItemsFlow.collectAsStateWithLifecycle()
    }
    renderPage(state, viewModel::refresh, viewModel::onItemClick, modifier)
}

@Composable
private fun renderPage(
    state: Result2,
    onRefresh: () -> Unit,
    onItemClick: (Country) -> Unit,
    modifier: Modifier = Modifier,
) {
    boxLayout(
        state,
        // While loading, the list frame is shown without items
        loadingContent = { ListSection(onRefresh, modifier) { _, _ -> } },
        failureContent = { error -> ErrorContent(error, { onRefresh() }, modifier) },
        valueContent = { items ->
            ListSection(onRefresh, modifier, items as List<*>) { padding, listItems ->
                GroupedListUi.GroupedList(listItems as ImmutableList<Any>, { onItemClick(it as Country) }, Modifier.padding(padding))
            }
        }
    )
}

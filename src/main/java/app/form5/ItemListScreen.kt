package app.form5

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.error.ErrorScreens2
import app.error.OverlayBox
import app.finance.Country
import app.result.Result2 as UiState
import app.ui4.GroupedListUi
import app.viewmodel10.FilterViewModel
import ui.list.ListSection
import kotlinx.collections.immutable.ImmutableList

/** Item list sub-screen. */
object ItemListScreen {
    /**
     * Maps each UiState branch to its content. Loading shows the list section with an empty body,
     * so the layout stays in place until items arrive. The failure branch runs onRetry when its
     * error dialog closes.
     */
    @Composable
    private fun ItemListContent(
        state: UiState,
        onRetry: () -> Unit,
        onItemClick: (Country) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        OverlayBox.boxLayout(
            state,
            loadingContent = {
                // No items yet, so the section is shown without a list
                ListSection(onRetry, modifier, content = { _, _ -> })
            },
            failureContent = { failure ->
                ErrorScreens2.ErrorContent(failure, { onRetry() }, modifier)
            },
            valueContent = { items ->
                ListSection(onRetry, modifier, items as List<Any?>) { values, list ->
                    GroupedListUi.GroupedList(list as ImmutableList<Any>, { onItemClick(it as Country) }, Modifier.padding(values))
                }
            },
        )
    }

    /**
     * Collects filteredState only while the lifecycle is at least STARTED. Tapping an item applies
     * it as the filter.
     */
    @Composable
    fun ItemListScreen(viewModel: FilterViewModel, modifier: Modifier) = ItemListContent(
        state = viewModel.filteredState.collectAsStateWithLifecycle().value,
        onRetry = viewModel::reload,
        onItemClick = viewModel::applyFilter,
        modifier = modifier,
    )
}

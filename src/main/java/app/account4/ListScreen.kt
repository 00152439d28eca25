/*
 * Shows a country list driven by a view model's content state. ListScreen collects that state and
 * passes it to ListContent, together with refresh and item selection as callbacks. ListContent
 * gives boxLayout one lambda each for failure, loading and a value.
 */
package app.account4

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.error.ErrorContent
import app.error.LoadingContent
import app.error.boxLayout
import app.finance.Country
import app.ui4.GroupedList
import app.viewmodel8.ItemViewModel
import app.result.Result2
import kotlinx.collections.immutable.ImmutableList
import ui.list.ListSection

/**
 * Public route — wires state and callbacks to [ListContent].
 */
@Composable
fun ListScreen(
    viewModel: ItemViewModel,
    modifier: Modifier,
) {
    // Each new state recomposes this screen. Collection runs only while the lifecycle is at least
    // started.
    val result by viewModel.contentState.collectAsStateWithLifecycle()

    // The method references bind to this viewModel, so ListContent never holds it.
    ListContent(
        result = result,
        onRetry = viewModel::refresh,
        onItemClick = viewModel::selectItem,
        modifier = modifier,
    )
}

@Composable
private fun ListContent(
    result: Result2,
    onRetry: () -> Unit,
    onItemClick: (Country) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The value branch needs the data to be a List and the content list to be an ImmutableList, or
    // the casts throw. Clicks assume each item is a Country.
    boxLayout(
        result = result,
        failureContent = {
            ErrorContent(it, { onRetry() }, modifier)
        },
        loadingContent = {
            // No data yet: the section is shown without items.
            ListSection(
                onBack = onRetry,
                modifier = modifier,
                content = { _, _ ->
                    LoadingContent()
                }
            )
        },
        valueContent = {
            ListSection(
                onBack = onRetry,
                modifier = modifier,
                items = it as List<*>,
                content = { padding, countries ->
                    GroupedList(
                        items = countries as ImmutableList<Any>,
                        onItemClick = { item -> onItemClick(item as Country) },
                        modifier = Modifier.padding(padding),
                    )
                },
            )
        }
    )
}

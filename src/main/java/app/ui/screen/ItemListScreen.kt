/*
 * Shows a list screen for an ItemViewModel. ItemListState passes the view model's source record,
 * its collected UI state and three callbacks to ItemListBody. The body draws a scaffold whose
 * title-bar action calls onActive. Its content lists the section's title and details, with a
 * reload item that calls startRefresh. A load-state overlay for the current result follows, and
 * its retry calls dispatchAction with an error event.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.CacheRecord
import app.consent.Screen
import app.result.Result2
import app.error.loadStateOverlay
import model3.AccountEvent
import app.panel.ItemViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ItemList
import app.list3.showCenteredTitleBar
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
private fun ItemListBody(
    actionState: CacheRecord.ActionUiState,
    result: Result2?,
    onReload: () -> Unit,
    onRefresh: () -> Unit,
    onSelect: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // actionState.section must be a Screen.Section, because the cast below throws for any other
    // type.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showCenteredTitleBar(
                progress = actionState.label,
                actions = persistentListOf(ActionSpec.DefaultOption(onRefresh)),
            )
        },
    ) { innerPadding ->
        val section = actionState.section as Screen.Section
        // Null details become an empty persistent list, so the list always gets a collection.
        ItemList(section.title,
            section.details?.toImmutableList() ?: persistentListOf(),
            action = TaggedItem(
                title = stringResource(StringIds2.reloadLabel),
                tag = StringLookup.lookup(7434),
                onClick = onReload,
            ),
            modifier = Modifier.padding(innerPadding),
        )
    }
    // Emitted after and outside the scaffold, so the overlay does not get the scaffold's inner
    // padding.
    loadStateOverlay(result, onRetry = onSelect)
}

/**
 * The UI state is collected with the lifecycle, and reading value here recomposes this function on
 * each emission.
 */
@Composable
fun ItemListState(viewModel: ItemViewModel, modifier: Modifier = Modifier) {
    ItemListBody(
        actionState = viewModel.source,
        result = viewModel.uiState.collectAsStateWithLifecycle().value,
        onReload = viewModel::startRefresh,
        onRefresh = viewModel::onActive,
        onSelect = viewModel::dispatchAction,
        modifier = modifier,
    )
}

/*
 * Shows a list of consent records taken from the view model's state flow. CacheScreen collects
 * that state and hands it, with view-model method references, to the stateless Layout. Layout
 * draws a top bar with back navigation and one action, then lets OverlayBox present the result. A
 * success payload becomes either an empty-list message or a single section built by buildItemList.
 * On every resume the view model's restoreSelection is called.
 */
package app.consent5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayBox
import app.error.ScrollableScreen
import app.format3.DateFormatter
import app.list2.UiState
import app.list3.AppBars
import app.model9.ConsentRecord
import app.preview3.SavedPreviewViewModel
import app.result.Result2
import app.section.SectionModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.effects.lifecycleEffect
import app.ui.util.Throttler
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun CacheScreen(
    viewModel: SavedPreviewViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen does not receive updates while in the background.
    val state by viewModel.getState().collectAsStateWithLifecycle()
    Layout(
        state = state,
        onAction = viewModel::navigateToRoot,
        onBack = viewModel::navigateBack,
        onItemSelected = viewModel::onSelected,
        onResume = viewModel::restoreSelection,
        modifier = modifier
    )
}

@Composable
private fun Layout(
    state: Result2,
    onAction: () -> Unit,
    onBack: () -> Unit,
    onItemSelected: (ConsentRecord) -> Unit,
    onResume: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Calls restoreSelection each time the host reaches the resumed state, including on return
    // from another screen.
    lifecycleEffect(
        onResume = onResume
    )

    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(
                        onClick = { onAction.invoke() }
                    )
                ),
                title = stringResource(StringIds2.recordsTitle)
            )
        },
    ) { innerPadding ->
        OverlayBox.boxOverlay(
            result = state,
            modifier = Modifier.padding(innerPadding),
            onRetry = { onBack.invoke() },
        ) {
            // The content lambda gets the success payload as an untyped value. It is treated as a
            // list, and an empty list shows a scrollable message instead of an empty section.
            if ((it as List<*>).isEmpty()) {
                ScrollableScreen.showScrollable(
                    text = stringResource(StringIds2.recordsEmpty)
                )
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ItemListScreen.Content(
                        @Suppress("UNCHECKED_CAST")
                        buildItemList(it as List<ConsentRecord>, onItemSelected)
                    )
                }
            }
        }
    }
}

@Composable
private fun buildItemList(data: List<ConsentRecord>, onSelected: (ConsentRecord) -> Unit): ImmutableList<SectionModel> {
    // A single Throttler is remembered across recompositions, so every item's click goes through
    // the same instance.
    val throttler = remember { Throttler() }
    val options = data.map { record ->
        UiState.ActionItem(
            label = record.message,
            description = record.validUntil?.let {
                /**
                 * A record with no validUntil date falls through the elvis to the "no date" string
                 * instead of a formatted date.
                 */
                stringResource(StringIds2.recordValidUntil, DateFormatter.formatDateComposable(it))
            } ?: stringResource(StringIds2.recordNoDate),
            onClick = {
                throttler.runThrottled {
                    onSelected(record)
                }
            },
            testTag = StringLookup.get(50006)
        )
    }.toImmutableList()

    // All records go into one section whose footer is a string resource, with hasAction set.
    return persistentListOf(
        SectionModel(
            items = options,
            footer = stringResource(StringIds2.recordsSection),
            hasAction = true
        )
    )
}

/*
 * Shows a prompt screen for RefreshViewModel2. renderDetail collects the view model's uiState and
 * forwards it, with args and method references, to the private renderSection. renderSection builds
 * a scaffold whose top bar carries the pair and one action, places a ScrollableDetailScreen in the
 * padded content area, and then draws the load-state overlay. The same state value sets both the
 * primary button's ItemState and the overlay.
 */
package app.settings.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.error.OverlayScaffold
import app.list3.AppBars
import app.result.Result2
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen
import app.ui8.RefreshViewModel2
import kotlinx.collections.immutable.persistentListOf
import model3.AccountEvent

/**
 * Unlike renderList, the top bar has no navigation icon. The detail is not centered, and the
 * button state is mapped as enabled. The top bar's action is the view model's onStart, which
 * tracks the info click.
 */
@Composable
private fun renderSection(
    args: ActionUiState,
    state: Result2?,
    onAction: () -> Unit,
    onPrimary: () -> Unit,
    onResult: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Heading and button label both come from args.screen cast to Screen.Prompt. Any other screen
    // type throws ClassCastException when the content lambda composes.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars(
                args.pair,
                actions = persistentListOf(ActionSpec.DefaultOption(onAction)),
            )
        },
        content = { values: PaddingValues ->
            ScrollableDetailScreen(
                heading = (args.screen as Screen.Prompt).title,
                primary =
                    TaggedItem(
                        label = (args.screen as Screen.Prompt).buttonText,
                        support = StringLookup.decode(44201),
                        state = ItemState.stateMapper.toState(state, enabled = true),
                        onClick = onPrimary,
                    ),
                centered = false,
                modifier = Modifier.padding(values),
            )
        },
    )
    // A retry from the overlay yields an AccountEvent.ErrorEvent, passed to onResult, which
    // renderDetail wires to dispatch.
    OverlayScaffold.loadStateOverlay(state, onRetry = onResult)
}

@Composable
fun renderDetail(
    viewModel: RefreshViewModel2,
    modifier: Modifier = Modifier,
) {
    // Collected only while the lifecycle is at least STARTED, and each emission recomposes
    // renderSection. refresh backs the primary button.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    renderSection(
        args = viewModel.args,
        state = state,
        onAction = viewModel::onStart,
        onPrimary = viewModel::refresh,
        onResult = viewModel::dispatch,
        modifier = modifier,
    )
}

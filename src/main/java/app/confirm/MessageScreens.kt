/*
 * Shows a message screen whose only button triggers a refresh. MessageScreen collects the
 * DocumentViewModel's state and passes it to the stateless MessageBody, together with the capture
 * config's title pair, the titleTemplate text and four view-model callbacks. MessageBody shows the
 * text as the heading of a scrollable detail screen and adds a load-state overlay driven by the
 * same Result2.
 */
package app.confirm

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.capture.DocumentViewModel
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.loadStateOverlay
import app.finance.IntPair
import app.list3.showCenteredTitleBar
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
fun MessageScreen(
    viewModel: DocumentViewModel,
    modifier: Modifier = Modifier,
) {
    // Collected with lifecycle awareness and read again on each recomposition, so each new state
    // updates the button and the overlay together.
    val state by viewModel.state.collectAsStateWithLifecycle()
    MessageBody(
        title = viewModel.captureConfig.pair,
        message = viewModel.titleTemplate,
        state = state,
        onBack = viewModel::notifyDestroyed,
        onCancel = viewModel::cancel,
        onRefresh = viewModel::refresh,
        onErrorEvent = viewModel::dispatch,
        modifier = modifier,
    )
}

/**
 * The button state uses the mapper's two-argument form with true, unlike ConfirmBody's
 * one-argument call. The button tag comes from a fixed lookup key.
 */
@Composable
private fun MessageBody(
    title: IntPair?,
    message: String,
    state: Result2?,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onRefresh: () -> Unit,
    onErrorEvent: (model3.AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The back icon calls notifyDestroyed and the trailing action calls cancel. The primary button
    // triggers refresh, not a submit.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showCenteredTitleBar(
                title,
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onCancel),
                ),
            )
        },
    ) { inner ->
        ScrollableDetailScreen(
            heading = message,
            primary = TaggedItem(
                text = stringResource(StringIds2.primary_button_label),
                tag = StringLookup.lookup(18086),
                state = ItemState.stateMapper.toState(state, true),
                onClick = onRefresh,
            ),
            centered = false,
            modifier = Modifier.padding(inner),
        )
        // No interaction type is given here, so the overlay uses its default. Error events reach
        // dispatch through the onRetry parameter.
        loadStateOverlay(state, onRetry = onErrorEvent)
    }
}

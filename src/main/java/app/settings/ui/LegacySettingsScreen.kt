/*
 * Renders a settings step that pairs a text field with a list of answer options taken from a
 * Screen.OptionQuestion. bindScreen turns the view model's result flow into Compose state and
 * passes plain values and method references to renderContent. renderContent builds a scaffold with
 * a title bar and a scrollable selection panel, followed by an overlay. The nullable result is the
 * one piece of state that both the action button and the overlay read, so both follow each
 * emission together.
 */
package app.settings.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.button.ItemState
import app.button.TaggedItem
import app.error.OverlayScaffold
import app.form4.FormField
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.SelectionPanel
import app.ui8.TextViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import model3.AccountEvent

/**
 * Reading the collected state here makes this function recompose on each emission of resultState,
 * and collection runs only while the lifecycle is at least STARTED.
 */
@Composable
internal fun bindScreen(
    viewModel: TextViewModel,
    modifier: Modifier = Modifier
) {
    // Three view-model methods are wired to separate roles: onResume to the top-bar action,
    // refresh to the panel button, and dispatch to error events raised by the overlay.
    renderContent(
        formField = viewModel.text,
        uiState = viewModel.config,
        result = viewModel.resultState.collectAsStateWithLifecycle().currentValue,
        onRetry = viewModel::onResume,
        onAction = viewModel::refresh,
        onItemSelected = viewModel::dispatch,
        modifier = modifier
    )
}

/**
 * uiState.screen must be Screen.OptionQuestion. Both casts below throw ClassCastException for
 * any other screen.
 */
@Composable
private fun renderContent(
    formField: FormField,
    uiState: ActionUiState,
    result: Result2?,
    onRetry: () -> Unit,
    onAction: () -> Unit,
    onItemSelected: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The header shown in the bar comes from uiState directly, while the panel title comes from
    // the cast screen, so the two are read from different fields.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                uiState.header,
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onRetry),
                ),
            )
        },
        content = { paddingValues: PaddingValues ->
            SelectionPanel.ScrollableSelectionPanel(
                title = (uiState.screen as Screen.OptionQuestion).title,
                button = TaggedItem(
                    label = stringResource(StringIds2.actionLabel),
                    tag = StringLookup.decode(26401),
                    state = ItemState.stateMapper.toState(result),
                    onClick = onAction
                ),
                field = formField,
                items = (uiState.screen as Screen.OptionQuestion).answerOptions.toList().toImmutableList(),
                modifier = Modifier.padding(paddingValues),
            )
        }
    )
    // This receives the same result that ItemState.stateMapper turns into the button state, and
    // its retry callback is onItemSelected, so its error events reach the view model's dispatch.
    OverlayScaffold.loadStateOverlay(
        result = result,
        onRetry = onItemSelected,
    )
}

/**
 * Unwraps State so the call site reads the value in one expression, and that read still subscribes
 * the caller to later changes.
 */
private val State<Result2?>.currentValue: Result2?
    get() = value

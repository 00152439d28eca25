/*
 * Renders a settings step where the user picks from choices held in a Screen.ChoiceQuestion2,
 * bound to a ListField. As in the text variant, bindScreen collects the view model's result flow
 * into Compose state and passes values and method references to renderContent, which builds the
 * scaffold, the selection screen and the result overlay. Each choice entry becomes a LabeledItem
 * whose key is the visible label and whose value is the test tag. For example, an entry "Email" to
 * "opt_email" shows "Email" and is located in tests by "opt_email".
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
import app.form4.ListField
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.LabeledItem
import app.ui4.SelectionScreens
import app.ui8.ItemsViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import model3.AccountEvent

/**
 * Reading the collected state here makes this function recompose on each emission of resultState,
 * and collection runs only while the lifecycle is at least STARTED.
 */
@Composable
internal fun bindScreen(
    viewModel: ItemsViewModel,
    modifier: Modifier = Modifier
) {
    // The top-bar action goes to onResume, the selection button goes to refresh, and error events
    // from the overlay go to dispatch.
    renderContent(
        listField = viewModel.items,
        uiState = viewModel.config,
        result = viewModel.resultState.collectAsStateWithLifecycle().currentValue,
        onRetry = viewModel::onResume,
        onAction = viewModel::refresh,
        onItemSelected = viewModel::dispatch,
        modifier = modifier
    )
}

/**
 * uiState.screen must be Screen.ChoiceQuestion2, or the casts below throw ClassCastException during
 * composition.
 */
@Composable
private fun renderContent(
    listField: ListField,
    uiState: ActionUiState,
    result: Result2?,
    onRetry: () -> Unit,
    onAction: () -> Unit,
    onItemSelected: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The button state and the overlay both read the same nullable result, so a loading or error
    // value shows in both places at once.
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
            SelectionScreens.SelectionScreen(
                title = (uiState.screen as Screen.ChoiceQuestion2).title,
                button = TaggedItem(
                    label = stringResource(StringIds2.actionLabel),
                    tag = StringLookup.decode(50214),
                    state = ItemState.stateMapper.toState(result),
                    onClick = onAction
                ),
                field = listField,
                options = (uiState.screen as Screen.ChoiceQuestion2).choices.map { stringStringPair ->
                    LabeledItem(
                        label = stringStringPair.key,
                        testTag = stringStringPair.value
                    )
                }.toImmutableList(),
                modifier = Modifier.padding(paddingValues),
            )
        }
    )
    // Its retry callback is onItemSelected, so any error event the overlay emits is passed to the
    // view model's dispatch and not to refresh.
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

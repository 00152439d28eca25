/*
 * Draws a single-choice question screen for a FilterViewModel. showScreen collects the results
 * flow, casts the view model's step to ActionUiState and passes in the filter field and callbacks.
 * renderBody builds a scaffold with a centred title bar that shows the header progress and one
 * default action. Its content is a selection screen listing the question's choices above an answer
 * button. That button's state comes from the same result that feeds the load-state overlay drawn
 * afterwards. The overlay's retry dispatches an ErrorEvent to the view model.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.error.loadStateOverlay
import app.form4.ListField
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.ui4.LabeledItem
import app.ui4.SelectionScreens
import app.ui8.FilterViewModel
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import model3.AccountEvent.ErrorEvent

@Composable
private fun renderBody(
    field: ListField,
    state: ActionUiState,
    result: Result2?,
    onPrimaryClick: () -> Unit,
    onAddClick: () -> Unit,
    onSelect: (ErrorEvent) -> Unit,
    modifier : Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = state.header,
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onPrimaryClick),
                ),
            )
        },
    ) {
        // This cast throws ClassCastException unless the step's screen is a ChoiceQuestion.
        val answer = state.screen as Screen.ChoiceQuestion
        // The button state is derived from the current result through ItemState.getState, so it
        // tracks each new emission. Tapping the button calls the view model's refresh.
        val element = TaggedItem(
            name = stringResource(StringIds2.answer),
            testTag = bk_2.a(21077),
            content = onAddClick,
            state = ItemState.getState(result)
        )
        // Each choices entry becomes one option, with the key as the label and the value as the
        // test tag. For example, "A" to "tagA" gives label "A" and testTag "tagA". Options follow
        // the map's iteration order.
        SelectionScreens.SelectionScreen(
            title = answer.title,
            button = element,
            field = field,
            options = answer.choices.entries.map { (t, label) ->
                LabeledItem(
                    label = t,
                    testTag = label
                )
            }.toImmutableList(),
            modifier = Modifier.padding(it)

        )
    }
    // The overlay gets the same result as the button state, so both reflect the same emission.
    loadStateOverlay(result = result, onRetry = onSelect)
}

@Composable
fun showScreen(
    viewModel: FilterViewModel,
    modifier: Modifier = Modifier
) {
    // Keeping the State object and reading .value at the call still subscribes this composable to
    // new emissions. Collection pauses while the lifecycle is below STARTED.
    val state = viewModel.results.collectAsStateWithLifecycle()
    renderBody(
        field = viewModel.filter2,
        // The view model's step is the ActionUiState of the choice question.
        state = viewModel.state2 as ActionUiState,
        result = state.value,
        onPrimaryClick = viewModel::onResume,
        onAddClick = viewModel::refresh,
        onSelect = viewModel::dispatchEvent,
        modifier = modifier
    )
}

/*
 * Draws a yes/no question screen for a DetailViewModel. showScreen collects the view model's
 * results flow in a lifecycle-aware way. It casts the view model's step to ActionUiState and hands
 * both to renderBody, together with view-model method references as callbacks. renderBody builds a
 * scaffold whose centred title bar shows the step's header progress and one default action. Inside
 * it goes the question content with a yes and a no button. Last comes the load-state overlay,
 * whose retry sends an ErrorEvent back to the view model.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.error.loadStateOverlay
import app.list3.AppBars
import app.result.Result2
import app.ui4.DetailScreen
import app.ui8.DetailViewModel
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import model3.AccountEvent.ErrorEvent

@Composable
private fun renderBody(
    state: ActionUiState,
    result: Result2?,
    onPrimaryClick: () -> Unit,
    onYes: () -> Unit,
    onNo: () -> Unit,
    onSelect: (ErrorEvent) -> Unit,
    modifier: Modifier = Modifier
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
        // This cast throws ClassCastException for any other Screen subtype, so the composable only
        // works on a nationality-question step.
        val properties = state.screen as Screen.NationalityQuestion
        // The positional null and the two false arguments depend on DetailContent's parameter
        // order. The padding value is what the scaffold passes into its content lambda.
        DetailScreen.DetailContent(
            title = properties.questionTitle,
            null,
            primary = TaggedItem(
                name = properties.questionButtonYesText,
                testTag = bk_2.a(44211),
                content = onYes
            ),
            secondary = TaggedItem(
                name = properties.questionButtonNoText,
                testTag = bk_2.a(44212),
                content = onNo
            ),
            false,
            false,
            modifier = Modifier.padding(it)
        )
    }
    // This is emitted after the scaffold in the same scope, and it receives the result as is,
    // including null.
    loadStateOverlay(result = result, onRetry = onSelect)
}

@Composable
fun showScreen(
    viewModel: DetailViewModel,
    modifier: Modifier = Modifier
) {
    // The by-delegate reads State.value on each access, so renderBody recomposes whenever results
    // emits.
    val result by viewModel.results.collectAsStateWithLifecycle()

    // The yes button maps to reload, the no button to triggerRefresh, and the title-bar action to
    // onResume.
    renderBody(
        // The view model's step is the ActionUiState of the nationality question.
        state = viewModel.state2 as ActionUiState,
        result = result,
        onPrimaryClick = viewModel::onResume,
        onYes = viewModel::reload,
        onNo = viewModel::triggerRefresh,
        onSelect = viewModel::dispatchEvent,
        modifier = modifier
    )
}

/*
 * Shows a selectable list of options under a centered title bar, with a tagged button whose state
 * follows the latest form result. PageScreen collects the view model's UI state with lifecycle
 * awareness. It passes that state's current value, the source progress as title and the form state
 * as selection model into PageContent, and renderPage reaches the same content with explicit
 * arguments.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.button.ItemState
import app.button.TaggedItem
import app.finance.IntPair
import app.list3.AppBars
import app.panel.FormViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.form.EditorScreen
import app.ui4.SelectionPanel.ScrollableSelectionPanel
import app.result.Result2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ui.MapSelectionModel

@Composable
fun PageScreen(
    viewModel: FormViewModel,
    modifier: Modifier = Modifier
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Reading value during composition makes the screen recompose on each new Result2; a null
    // result is passed through unchanged.
    val pageState = uiState.readPageState()
     // submitSelection fills the retry slot, and onActive becomes the title bar's close action.
     PageContent( viewModel.source.progress,viewModel.formState,pageState,{viewModel.submitSelection()},{viewModel.onActive()},  modifier )

}
private fun State< Result2?>.readPageState():Result2?=value
 @Composable fun renderPage(
    title: IntPair?,
    model: MapSelectionModel,
    state: Result2?,
    onRetryFormLoad: () -> Unit,onClose: () -> Unit,
    modifier: Modifier,
)= PageContent(title,model,state,onRetryFormLoad,onClose,modifier)
@Composable private fun PageContent(
    title: IntPair?,
    model: MapSelectionModel,
    state:Result2?,
    onRetryFormLoad: () -> Unit,onClose: () -> Unit,
    modifier: Modifier,
) {
    AppScaffold( modifier, topBar = {
        AppBars.showCenteredTitleBar(title, actions = persistentListOf(ActionSpec.DefaultOption(onClose)))
    }) { innerPadding ->
        val panelTitle = stringResource(StringIds2.vO)
        val buttonText = stringResource(StringIds2.pX)
        val tagState = ItemState.stateMapper.toState(result = state)
        val taggedItem = TaggedItem(buttonText,StringLookup.a(30373), tagState, onRetryFormLoad)
        // Copies the current options into an immutable list so the panel gets a fixed snapshot.
        val optionsList = model.options.toList().toImmutableList()
        // Shadows the modifier parameter: the caller's modifier stays on the scaffold and this
        // padded one goes only to the panel.
        val modifier = androidx.compose.ui.Modifier.padding(innerPadding)
        ScrollableSelectionPanel(
            panelTitle,
            taggedItem,
            model,
            optionsList,
            modifier,
            contentKind = EditorScreen.A3
        )
    }
}

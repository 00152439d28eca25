/*
 * Shows a confirmation screen that asks whether to allow or deny consent for a named child.
 * ShowDialog reads the progress and the child's name from the view model's settings and collects
 * its state flow with lifecycle awareness. It passes these values and the view model callbacks to
 * DialogLayout. DialogLayout builds a scaffold with a centered title bar, shows the message with
 * allow and deny actions, and draws a load-state overlay above that content.
 */
package app.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import model3.AccountEvent
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.button.ItemState
import app.button.TaggedItem
import app.error.OverlayScaffold
import app.finance.IntPair
import app.list3.AppBars
import app.consent.Screen
import app.panel.ScreenViewModel
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.DetailScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ShowDialog(
    viewModel: ScreenViewModel,
    modifier: Modifier
) {
    val state = viewModel.stateFlow.collectAsStateWithLifecycle()
    // The cast to Screen.ChildConsent throws a ClassCastException when settings.screen holds any
    // other screen, so this composable must only be shown for that screen.
    DialogLayout(
        viewModel.settings.progress,
        (viewModel.settings.screen as Screen.ChildConsent).childName,
        currentValue(state),
        { viewModel.onInfoClick() },
        { viewModel.emitTrue() },
        { viewModel.emitFalse() },
        { accountEvent: AccountEvent.ErrorEvent -> viewModel.dispatch(accountEvent) },
        modifier
    )
}

@Composable
private fun DialogLayout(
    listState: IntPair?,
    childName: String,
    state: Result2?,
    onSend: () -> Unit,
    onAllow: () -> Unit,
    onDeny: () -> Unit,
    onErrorEvent: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = { AppBars.showCenteredTitleBar(
            listState,
            actions = persistentListOf(ActionSpec.DefaultOption(onSend))
        ) }
    ) { innerPadding: PaddingValues ->
        val text = stringResource(StringIds2.confirmationMessage, childName)
        // This shadows the modifier parameter: the caller's modifier applies only to AppScaffold,
        // while the content gets just the scaffold's inner padding.
        val modifier = Modifier.padding(innerPadding)
        val allowText = stringResource(StringIds2.allowLabel)
        val allowAction = TaggedItem(allowText, StringLookup.lookup(43352), ItemState.ENABLED, content = onAllow)
        val denyAction = TaggedItem(stringResource(StringIds2.denyLabel), content = onDeny)
        val body = null
        val busy = false
        val paired = false
        DetailScreen.DetailContent(text, body, allowAction, denyAction, busy, paired, modifier)
        // Because it is emitted after DetailContent, the overlay is drawn on top of it, and its
        // retry events reach onErrorEvent, which dispatches them to the view model.
        OverlayScaffold.loadStateOverlay(
            state, onRetry = onErrorEvent
        )
    }
}

/**
 * Reading state.value inside composition makes ShowDialog recompose on each new emission from the
 * flow.
 */
private fun currentValue(state: State<Result2?>): Result2? = state.value

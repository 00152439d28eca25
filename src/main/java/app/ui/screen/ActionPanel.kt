/*
 * Shows a consent confirmation screen for a StatusViewModel: showPanel reads the collected result,
 * the session progress and the current screen, then hands them with view-model callbacks to
 * PanelLayout. PanelLayout turns the consent dialog's confirmation groups into banner groups and
 * builds a primary button and an optional reject button whose states follow the result and which
 * button was pressed last. The reject button only opens an alert dialog, and that dialog's Boolean
 * result is what reaches onSubmitChanged.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.Screen
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.button.ItemState
import app.button.TaggedItem
import app.error.OverlayScaffold
import app.finance.IntPair
import app.list3.AppBars
import app.onboarding.tracking.ConfirmationTracker
import app.panel.StatusViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ItemListBody
import app.ui4.ListItem
import app.ui4.TitledItems
import app.result.Result2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import model3.AccountEvent
import ui.banner.Banner

object ActionPanel {
    @Composable
    fun showPanel(
        viewModel: StatusViewModel,
        modifier: Modifier = Modifier
    ) {
        // Reading the value here makes showPanel recompose whenever the view model emits a new
        // result.
        val session = viewModel.getUiState().collectAsStateWithLifecycle().unwrapState()
        val level = viewModel.getSessionState().progress
        // The cast means this screen must only be shown while the session's screen is a
        // ConsentDialog; any other screen throws ClassCastException.
        val consent = viewModel.getSessionState().screen as Screen.ConsentDialog
        PanelLayout(
            backArrowAction = level,
            session = session,
            sessionState = consent,
            onSave = viewModel::publishToken,
            onDisposeEffect = viewModel::resetSubmitState,
            onDismiss = viewModel::onSubmitChanged,
            onFocusChanged = viewModel::handleResult,
            modifier = modifier,
        )
    }

    @Composable
    private fun PanelLayout(
        backArrowAction: IntPair?,
        session: Result2?,
        sessionState: Screen.ConsentDialog,
        onSave: () -> Unit,
        onDisposeEffect: () -> Unit,
        onDismiss: (Boolean) -> Unit,
        onFocusChanged: (AccountEvent.ErrorEvent) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // One dialog state is shared: the reject button activates it, and the AlertDialog below
        // reads it.
        val focusRequester = rememberDialogState()
        // True when the primary action started the pending request, false when the reject action did
        var acceptFlag by remember { mutableStateOf(false) }
        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showCenteredTitleBar(
                    progress = backArrowAction,
                    actions = persistentListOf(ActionSpec.DefaultOption(onSave)),
                )
            },
        ) { padding ->
                val title = sessionState.title
                val listItems = sessionState.confirmationGroups
                // Each group becomes one TitledItems, and each pair becomes a banner with the
                // first value as title and the second as message, so a group of two pairs yields
                // two banners.
                val items = listItems.map { row ->
                    TitledItems(items = row.map { (first, second) ->
                        Banner.BannerContent(title = first, message = second) }
                        .toPersistentList()) }
                    .toPersistentList()
                val primaryButtonText = sessionState.confirmButtonText
                // With a successful result, the button pressed last shows LOADING and the other
                // shows DISABLED; a null or unsuccessful result leaves both ENABLED.
                val primaryButtonState = when {
                    session?.isSuccess == true && acceptFlag -> ItemState.LOADING
                    session?.isSuccess == true -> ItemState.DISABLED
                    else -> ItemState.ENABLED
                }
                // The click calls resetSubmitState before it marks the primary button as the one
                // that started the request.
                val actionButton = TaggedItem(name = primaryButtonText, testTag = StringLookup.decode(40164), state = primaryButtonState) {
                    onDisposeEffect()
                    acceptFlag = true }
                val secondaryFab = if (sessionState.canBeRejected) {
                    // A rejectable dialog must carry reject button text, or composition throws
                    // IllegalArgumentException.
                    val secondaryActionButtonText = sessionState.rejectButtonText ?: throw IllegalArgumentException(StringLookup.decode(40166))
                    // This mirrors the primary rule with acceptFlag inverted, so a successful
                    // result after a reject click shows this button as LOADING.
                    val secondaryActionButtonState = when {
                        session?.isSuccess == true && !acceptFlag -> ItemState.LOADING
                        session?.isSuccess == true -> ItemState.DISABLED
                        else -> ItemState.ENABLED
                    }
                    // Rejecting records the click and opens the confirmation dialog; nothing is
                    // submitted until the dialog returns a result.
                    TaggedItem(name = secondaryActionButtonText, testTag = StringLookup.decode(40165), state = secondaryActionButtonState) {
                        ConfirmationTracker.trackRejectClick()
                        focusRequester.activate()
                        acceptFlag = false
                    }
                } else {
                    null
                }
                // The reject button is passed as busyItem, and it is null when the dialog cannot
                // be rejected.
                ItemListBody(title, items, actionButton, Modifier.padding(padding), busyItem = secondaryFab)
        }
        // The overlay is drawn over the scaffold for the same result, and a retry sends the error
        // event to handleResult.
        OverlayScaffold.loadStateOverlay(session, onRetry = onFocusChanged)
        val alertDialog = sessionState.confirmRejectionTitle
        val message = sessionState.confirmRejectionText ?: StringLookup.decode(43257)
        val buttonText = stringResource(StringIds2.dismissButtonLabel)
        // The dialog's Boolean result goes straight to onSubmitChanged.
        AlertDialog(
            message = message,
            title = alertDialog.orEmpty(),
            positiveText = stringResource(StringIds2.confirmButtonLabel),
            negativeText = buttonText,
            state = focusRequester,
            onResult = onDismiss,
        )
    }

    private fun State<Result2?>.unwrapState(): Result2? {
        return this.value
    }
}

/** [ActionPanel.showPanel] as the settings graph imports it. */
@Composable
fun showPanel(
    viewModel: StatusViewModel,
    modifier: Modifier = Modifier
) = ActionPanel.showPanel(viewModel, modifier)

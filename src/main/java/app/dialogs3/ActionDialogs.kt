/*
 * Renders a screen with one toggle row, a status area and a primary action chip for a
 * LoadViewModel, plus a confirmation dialog. ObservedContent collects the view model's state and
 * turns its methods into callbacks. ActionContent draws from that state and keeps only whether the
 * dialog is open. The chip calls load while the state reports loading; otherwise it opens the
 * dialog, and confirming it closes the dialog and calls dismiss. The ActionDialogs object passes
 * its calls on to the top-level function.
 */
package app.dialogs3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.blocking3.LoadViewModel
import app.blocking3.UiState
import app.button.ChipSpec
import app.button.ChipSpec.ChipVariant
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon.BackIcon
import app.dialog2.AlertDialogs
import app.error.OverlayScaffold
import app.list2.UiState.ToggleItem
import app.list3.AppBars
import app.section.SectionModel
import app.status.StatusMessages
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
private fun ActionContent(
  uiState: UiState,
  onBack: () -> Unit,
  onToggle: (Boolean) -> Unit,
  onLoading: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Plain remember keeps the open flag across recompositions but not across leaving composition or
  // a configuration change, so an open dialog closes then.
  val dialogShown = remember { mutableStateOf(false) }
  AppScaffold(
    modifier,
    topBar = { AppBars.showTopAppBar(navigationIcon = BackIcon(onBack), title = stringResource(StringIds2.actionScreenTitle)) }
  ) { pad ->
    ItemListScreen.Content(
      sections = persistentListOf(SectionModel(
        ToggleItem(
          primary = stringResource(StringIds2.toggleLabel),
          isSelected = uiState.button.isSelected,
          icon = LabelItem(Icons.toggleIcon, StringLookup.lookup(35914)),
          isChecked = uiState.button.isChecked,
          onClick = onToggle,
          tag = StringLookup.lookup(35915)
        ),
        header = when {
          // The order sets priority: when the row is both selected and checked, the selected
          // summary is shown, and the idle text appears only when both are false.
          uiState.button.isSelected -> stringResource(StringIds2.toggleSelectedSummary)
          uiState.button.isChecked -> stringResource(StringIds2.toggleCheckedSummary)
          else -> stringResource(StringIds2.toggleIdleSummary)
        },
        hasAction = true
      )),
      modifier = Modifier.padding(pad),
      content = StatusMessages.statusComposable(uiState.session, uiState.mode),
      chips = persistentListOf(
        ChipSpec(
          ChipVariant.Primary,
          TaggedItem(
            text = stringResource(StringIds2.actionButtonLabel),
            tag = StringLookup.lookup(35916),
            state = ItemState.stateMapper.create(uiState.result, true),
            onClick = if (uiState.loading) onLoading else { { dialogShown.value = true } }
          )
        )
      )
    )
    // The overlay reads the same result that sets the chip's item state, so both reflect one load
    // outcome.
    OverlayScaffold.loadStateOverlay(result = uiState.result, onRetry = {})
    // The dialog is composed only while the flag is true, and every exit path clears it. Confirm
    // clears it before calling onBack, so it stays closed when the screen recomposes.
    if (dialogShown.value) {
      AlertDialogs.AlertDialogContent(
        onDismiss = { dialogShown.value = false },
        title = stringResource(StringIds2.confirmDialogTitle),
        text = stringResource(StringIds2.confirmDialogMessage),
        confirmButton = TaggedItem(
          text = stringResource(StringIds2.confirmDialogConfirm),
          onClick = {
            dialogShown.value = false
            onBack()
          }),
        dismissButton = TaggedItem(
          text = stringResource(StringIds2.confirmDialogDismiss),
          onClick = { dialogShown.value = false }
        )
      )
    }
  }
}

@Composable
internal fun ObservedContent(viewModel: LoadViewModel, modifier: Modifier = Modifier) {
  // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
  // new state value recomposes ActionContent.
  ActionContent(
    uiState = viewModel.state.collectAsStateWithLifecycle().value,
    onBack = { viewModel.dismiss() },
    onToggle = { viewModel.setBlocked(it) },
    onLoading = {viewModel.load() },
    modifier = modifier
  )
}

/** Callers reach the functions of this file through [ActionDialogs]. */
object ActionDialogs {
    /**
     * The fully qualified name is needed because an unqualified ObservedContent inside the object
     * would resolve to this member and call itself forever.
     */
    @Composable
    internal fun ObservedContent(viewModel: LoadViewModel, modifier: Modifier = Modifier) = app.dialogs3.ObservedContent(viewModel = viewModel, modifier = modifier)
}

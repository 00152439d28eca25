/*
 * Shows a yes/no confirmation screen for a ReadingViewModel. Host collects the view model's state
 * and passes it to ScreenLayout with the config and the view model's handlers. ScreenLayout draws
 * a top bar with one default action and a detail view whose buttons call showLoading and
 * hideLoading. A load-state overlay is emitted after the scaffold and is fed by the collected
 * result.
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
import app.error.OverlayScaffold
import app.list3.AppBars
import app.result.Result2
import app.strings.StringLookup
import app.ui4.DetailScreen
import app.ui8.ReadingViewModel
import kotlinx.collections.immutable.persistentListOf

@Composable
fun Host(
  viewModel: ReadingViewModel,
  modifier: Modifier = Modifier
) {
  // The result may be null and only reaches the overlay, not the buttons.
  val uiState by viewModel.state.collectAsStateWithLifecycle()

  ScreenLayout(
    uiState = viewModel.config,
    result = uiState,
    onAction = viewModel::onAction,
    onYes = viewModel::showLoading,
    onNo = viewModel::hideLoading,
    onEvent = viewModel::dispatch,
    modifier = modifier
  )
}

/**
 * Yes and No are wired to onYes and onNo, and the fixed test tags identify each button.
 */
@Composable
private fun ScreenLayout(
  uiState: ActionUiState,
  result: Result2?,
  onAction: () -> Unit,
  onYes: () -> Unit,
  onNo: () -> Unit,
  onEvent: (model3.AccountEvent.ErrorEvent) -> Unit,
  modifier: Modifier = Modifier
) {
  // The caller's modifier goes on the scaffold, while the scaffold's paddingValues pad only the
  // detail content.
  AppScaffold(
    modifier = modifier,
    topBar = {
      AppBars.showCenteredTitleBar(
        progress = uiState.header,
        actions = persistentListOf(
          ActionSpec.DefaultOption(onAction),
        ),
      )
    },
  ) { paddingValues ->
    DetailScreen.DetailContent(
      title = (uiState.content() as Screen.Confirmation).title,
      null,
      primary = TaggedItem(
        label = (uiState.content() as Screen.Confirmation).buttonYesText,
        testTag = StringLookup.a(5208),
        onClick = onYes
      ),
      secondary = TaggedItem(
        label = (uiState.content() as Screen.Confirmation).buttonNoText,
        testTag = StringLookup.a(5209),
        onClick = onNo
      ),
      false,
      false,
      modifier = Modifier
        .padding(paddingValues)
    )
  }

  // On retry, the overlay hands an ErrorEvent to onEvent, which is the view model's dispatch.
  OverlayScaffold.loadStateOverlay(
    result = result,
    onRetry = onEvent,
  )
}

/*
 * Runs a permission request screen in Compose. permissionScreen reads the view model's state and
 * passes it, with the view model's callbacks, into permissionContent. permissionContent shows
 * either an empty loading scaffold or the request screen, and can also show a denial dialog and an
 * overlay. The request button asks for several permissions at once, and the result decides whether
 * the grant callback or the denial message runs.
 */
package app.datepicker

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.strings.StringIds2
import app.strings.StringLookup
import app.viewmodel6.StatusViewModel
import app.finance.IntPair
import app.dialog2.Dialog
import app.button.TaggedItem
import app.ui.indicator.OverlayBox
import app.composables.AppScaffold
import app.list3.CenteredTitleBar
import app.ui4.ScrollableDetailScreen

/**
 * Maps the view model's members to the content callbacks: openSettings goes to track, grant goes
 * to submit, denial goes to showMessage and dismissing the dialog goes to resetState.
 */
@Composable
public fun permissionScreen(viewModel: StatusViewModel, modifier: Modifier) {
  val state = viewModel.readOnlyState.value
  permissionContent(
    navigateBack = viewModel.navigator,
    modifier = modifier,
    state = state,
    openSettings = viewModel::track,
    onPermissionGranted = viewModel::submit,
    showDeniedMessage = viewModel::showMessage,
    onDismissDialog = viewModel::resetState,
  )
}

@Composable
internal fun permissionContent(
  navigateBack: IntPair?,
  modifier: Modifier,
  state: PermissionUiState,
  openSettings: () -> Unit,
  onPermissionGranted: () -> Unit,
  showDeniedMessage: () -> Unit,
  onDismissDialog: () -> Unit,
) {
  // Both dismissing the dialog and pressing its confirm button call onDismissDialog. Rendering
  // then continues below, so the dialog sits over the rest of the screen.
  if (state.isDenied) {
    Dialog(
      onDismissRequest = onDismissDialog,
      text = stringResource(StringIds2.deniedDialogText),
      confirmButton =
        TaggedItem(
          name = stringResource(StringIds2.deniedDialogConfirm),
          onClick = onDismissDialog,
        ),
    )
  }
  // hasRationale also switches the request button to LOADING further down.
  if (state.hasRationale) OverlayBox.showOverlay()
  if (state.isLoading) {
    AppScaffold(
      modifier = modifier,
      content = {},
    )
    // The constant key makes this effect run once for as long as the loading branch stays
    // composed. The return after it skips the launcher and the main screen.
    LaunchedEffect(true) { onPermissionGranted() }
    return
  }

  val requestPermissionLauncher =
    rememberLauncherForActivityResult(
      contract = ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
      if (permissions.containsValue(true)) {
        onPermissionGranted()
      } else {
        showDeniedMessage()
      }
    }

  // The button click logs the click first and then launches the request for the two permission
  // names taken from StringLookup.
  AppScaffold(
    modifier = modifier,
    topBar = {
      CenteredTitleBar(
        navigateBack = navigateBack,
        actions =
          kotlinx.collections.immutable.persistentListOf(
            app.composables.ActionSpec.DefaultOption(onClick = openSettings),
          ),
      )
    },
    content = {
      ScrollableDetailScreen(
        heading = stringResource(StringIds2.permissionTitle),
        primary =
          app.button.TaggedItem(
            name = stringResource(StringIds2.permissionRequestButton),
            tag = StringLookup.get(28907),
            state = if (state.hasRationale) app.button.ItemState.LOADING else app.button.ItemState.ENABLED,
            onClick = {
              app.permission.analytics.GeoPermissionTracker.logContinueClick()
              requestPermissionLauncher.launch(
                arrayOf(
                  StringLookup.get(56393),
                  StringLookup.get(56394),
                ),
              )
            },
          ),
        false,
        modifier = Modifier.padding(it),
      )
    },
  )
}

/*
 * Builds a status screen in which StateScreen collects the view model's state, puts the content
 * behind a permission request, and passes ContentScaffold that state plus callbacks that each call
 * one view model method. ContentScaffold passes its start and stop callbacks to lifecycleEffect
 * and shows a top bar with a close icon. It wraps a web view host in OverlayBox, which receives
 * the current Result2.
 */
package ui.screen2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.NavigationIcon
import app.error.OverlayBox
import app.icons.spacer5
import app.list3.showTopAppBar
import app.permission.PermissionViewModel
import app.permission.ui.PermissionRequestScreen
import app.permission.ui.StringResourceBundle
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.effects.lifecycleEffect
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.result.Result2
import ui.webview.ImageWebViewHost
import viewmodel.sync.StatusViewModel

/**
 * Holds no view model itself: every action arrives as a callback, so the caller decides what each
 * one does.
 */
@Composable
fun ContentScaffold(
    state: Result2,
    onClose: () -> Unit,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    lifecycleEffect(
        onStart = onStart,
        onStop = onStop
    )

    // The Scaffold's padding goes on the overlay, keeping the content between the top bar and the
    // spacer bottom bar. The overlay's retry action calls onClose, and the web view's onLoad calls
    // onRetry.
    Scaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(navigationIcon = NavigationIcon.CloseIcon(onClose), title = stringResource(StringIds2.screenTitle))
        },
        bottomBar = { spacer5() },
        containerColor = AppTheme.colors.background,
    ) { paddingValues ->
        OverlayBox(
            result = state,
            modifier =
                Modifier
                    .padding(paddingValues),
            onRetry = { onClose() },
        ) { _ ->
            ImageWebViewHost(
                onLoad = onRetry,
                modifier =
                    Modifier
                        .testTag(StringLookup.get(31518))
                        .fillMaxSize()
                        .padding(start = AppDimensions.screenPadding, end = AppDimensions.screenPadding),
            )
        }
    }
}

/**
 * Each callback handed to ContentScaffold calls exactly one StatusViewModel method, and onRetry
 * maps to pause().
 */
@Composable
fun StateScreen(
    viewModel: StatusViewModel,
    permissionViewModel: PermissionViewModel,
    modifier: Modifier = Modifier
) {
    // Collection follows the lifecycle, so updates stop while the screen is below STARTED. Reading
    // state.value inside the content lambda recomposes the scaffold for each new state.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // While this is composed, the system back press runs release() instead of the default back
    // navigation, matching the close icon.
    BackHandler {
        viewModel.release()
    }

    // The four strings are resolved here because stringResource can only be called from composable
    // code.
    PermissionRequestScreen(
        permissionViewModel = permissionViewModel,
        bundle =
            StringResourceBundle(
                rationaleId = stringResource(StringIds2.permissionRationale),
                deniedId = stringResource(StringIds2.permissionDenied),
                successId = stringResource(StringIds2.permissionSuccess),
                deniedMessageID = stringResource(id = StringIds2.permissionDeniedMessage),
            ),
    ) {
        ContentScaffold(
            state = state.value,
            onClose = { viewModel.release() },
            onStart = { viewModel.start() },
            onStop = { viewModel.stop() },
            onRetry = { viewModel.pause() },
            modifier = modifier,
        )
    }
}

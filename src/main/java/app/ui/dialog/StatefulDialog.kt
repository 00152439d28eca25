/*
 * Ties a permission state to a dialog state. An effect decides whether to activate the dialog or
 * relaunch the request, and the body picks what to draw from the current status. The effect reruns
 * whenever the status or autoDismiss changes, so a fresh denial can reactivate the dialog.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dialog6.FocusActiveState
import app.dialog6.rememberDialogState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ShowStatefulDialog(
    autoDismiss: Boolean = true,
    state: PermissionState,
    placeholder: @Composable () -> Unit,
    loading: @Composable () -> Unit = {},
    content: @Composable (FocusActiveState) -> Unit
) {
    val dialog = rememberDialogState()

    // Show the dialog when an explanation is due, otherwise request again unless already granted.
    LaunchedEffect(state.status, autoDismiss) {
        // Order matters here: the rationale case is checked first, and a plain denial with
        // autoDismiss false matches no branch and does nothing.
        when {
            state.status.shouldShowRationale -> dialog.activate()
            state.status.isGranted -> {}
            autoDismiss -> state.launchPermissionRequest()
        }
    }

    when (state.status) {
        is PermissionStatus.Denied -> {
            // While the permission is denied, loading is drawn first and then the content, which
            // receives the same dialog state the effect activates.
            loading()
            content(dialog)
        }

        PermissionStatus.Granted -> {
            placeholder()
        }

        else -> {}
    }
}

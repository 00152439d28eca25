/*
 * Picks what to compose from an AccessState's status. A launched effect, rerun when status or
 * autoDismiss changes, activates the dialog or requests access again. Composition shows
 * placeholder when access is granted, or loading followed by content when it is denied.
 */
package app.ui.dialog

import access.AccessState
import access.AccessStatus
import access.isGranted
import access.shouldExplain
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dialog6.FocusActiveState
import app.dialog6.rememberDialogState

@Composable
fun ShowStatefulDialog(
    autoDismiss: Boolean = true,
    state: AccessState,
    placeholder: @Composable () -> Unit,
    loading: @Composable () -> Unit = {},
    content: @Composable (FocusActiveState) -> Unit
) {
    val dialog = rememberDialogState()

    // Show the dialog when an explanation is due, otherwise request again unless already granted.
    LaunchedEffect(state.status, autoDismiss) {
        // The first matching branch wins, so a status that needs explaining activates the dialog
        // instead of triggering a request.
        when {
            state.status.shouldExplain -> dialog.activate()
            state.status.isGranted -> {}
            autoDismiss -> state.request()
        }
    }

    // Any status other than Denied or Granted composes nothing.
    when (state.status) {
        is AccessStatus.Denied -> {
            loading()
            content(dialog)
        }

        AccessStatus.Granted -> {
            placeholder()
        }

        else -> {}
    }
}

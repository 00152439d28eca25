/*
 * Asks for one runtime permission and, while it is denied, shows a confirm alert whose choice is
 * routed to the caller's callbacks. The permission state goes to ShowStatefulDialog, which decides
 * whether to draw the placeholder or the alert and when to activate the alert.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog6.AlertDialog
import app.strings.StringDecoder
import app.strings.StringIds3
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ShowConfirmDialog(
    placeholder: @Composable () -> Unit,
    loading: @Composable () -> Unit = {},
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // The permission name comes from StringDecoder, and rememberPermissionState keeps the same
    // state object across recompositions.
    val state = rememberPermissionState(StringDecoder.decode(32248))
    ShowStatefulDialog(
        state = state,
        placeholder = placeholder,
        loading = loading
    ) { dialog ->
        app.dialog6.AlertDialog(
            title = stringResource(StringIds3.dialogTitle),
            message = stringResource(StringIds3.dialogMessage),
            positiveText = stringResource(StringIds3.confirmButton),
            negativeText = stringResource(StringIds3.dismissButton),
            onNeutral = { onConfirm() },
            state = dialog,
            onResult = { card ->
                if (card) {
                    // A true result confirms, so both the neutral action and a positive result end
                    // in onConfirm.
                    onConfirm()
                } else {
                    // The dismiss button reports false and cancels.
                    onCancel()
                }
            }
        )
    }
}

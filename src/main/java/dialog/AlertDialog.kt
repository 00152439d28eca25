package dialog

import androidx.compose.runtime.Composable
import app.dialog6.DialogState

/**
 * [app.dialog6.AlertDialog] under the names the account screen uses: [confirmText] is the
 * positive button and [cancelText] the negative one; [onDismiss] gets true for the positive
 * button and false for the negative one.
 */
@Composable
fun AlertDialog(
    title: String,
    message: String? = null,
    confirmText: String,
    cancelText: String? = null,
    state: DialogState,
    onDismiss: (Boolean) -> Unit,
) = app.dialog6.AlertDialog(
    title = title,
    message = message,
    negativeText = cancelText,
    positiveText = confirmText,
    state = state,
    onResult = onDismiss,
)

/*
 * Shows a two-button confirmation dialog whose four texts depend on the channel:
 * IDEAL2_TRANSACTION has its own strings, and any other channel uses the default set. Confirming
 * calls onConfirm and then onClose, while dismissing calls only onClose.
 */
package app.ui.dialog3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.dialog2.AlertDialogs
import app.strings.StringIds2

@Composable
fun ConfirmDialog(channel: ChannelStore = ChannelStore.IDEAL2_TRANSACTION, onClose: () -> Unit, onConfirm: () -> Unit) {
    // The four ids are destructured by position, so each list must keep the order title, info,
    // confirm, dismiss. A list with fewer than four entries would throw when destructured.
    val (titleStringId, infoStringId, confirmButtonId, dismissButtonId) = when (channel) {
        ChannelStore.IDEAL2_TRANSACTION ->
            listOf(
                StringIds2.idealTransactionTitle,
                StringIds2.idealTransactionInfo,
                StringIds2.idealTransactionConfirm,
                StringIds2.idealTransactionDismiss,
            )
        else ->
            listOf(
                StringIds2.defaultConfirmTitle,
                StringIds2.defaultConfirmInfo,
                StringIds2.defaultConfirmConfirm,
                StringIds2.defaultConfirmDismiss,
            )
    }
    AlertDialogs.AlertDialogContent(
        onClose,
        stringResource(titleStringId),
        stringResource(infoStringId),
        confirmButton = TaggedItem(stringResource(confirmButtonId)) {
            // onConfirm runs before onClose, so the confirm action happens before the caller is
            // asked to close the dialog.
            onConfirm()
            onClose()
        },
        dismissButton = TaggedItem(stringResource(dismissButtonId), onClick = onClose),
    )
}

package alertdialog

import androidx.compose.runtime.Composable
import app.button.TaggedItem
import app.dialog2.AlertDialogContent

/** [AlertDialogContent] under the name and argument names the settings screens use. */
@Composable
fun AppAlertDialog(
    onDismissRequest: () -> Unit,
    title: String?,
    text: String?,
    confirmButton: TaggedItem,
    dismissButton: TaggedItem? = null,
) = AlertDialogContent(
    onDismiss = onDismissRequest,
    title = title,
    text = text,
    confirmButton = confirmButton,
    dismissButton = dismissButton,
)

package dialogs

import androidx.compose.runtime.Composable
import app.button.TaggedItem

/**
 * [app.dialog2.AlertDialogContent], for callers that import it from this package: [message] is the
 * dialog's text, [positive] its confirm button and [negative] its dismiss button.
 */
@Composable
fun AlertDialogContent(
    onDismissRequest: () -> Unit,
    title: String? = null,
    message: String? = null,
    positive: TaggedItem,
    negative: TaggedItem? = null,
) = app.dialog2.AlertDialogContent(
    onDismiss = onDismissRequest,
    title = title,
    text = message,
    confirmButton = positive,
    dismissButton = negative,
)

package composables

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.strings.StringIds3

/** The plain alert dialogs that [ComposableSingletons] shows. */
object ChannelStore {

    /**
     * An alert dialog with [title], a confirm button that calls [confirmButtonLabel] and, when
     * [dismissButtonText] is set, a dismiss button with that text that calls [onDismissRequest].
     */
    @Composable
    fun showDialog(
        onDismissRequest: () -> Unit,
        title: String,
        confirmButtonLabel: () -> Unit,
        dismissButtonText: String? = null,
    ) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            title = { Text(title) },
            confirmButton = { TextButton(onClick = confirmButtonLabel) { Text(stringResource(StringIds3.confirmButton)) } },
            dismissButton = dismissButtonText?.let { text ->
                { TextButton(onClick = onDismissRequest) { Text(text) } }
            },
        )
    }
}

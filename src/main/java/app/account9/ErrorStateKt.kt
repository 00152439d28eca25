/*
 * Maps a throwable to display info and shows an error dialog for it until the user acts on it. The
 * dialog's single callback either retries through onRetry or ends through onDismiss.
 */
package app.account9

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.error.ErrorDialogs
import app.error2.ErrorMapper
import app.strings.StringLookup

@Composable
fun ShowError(
    error: Throwable?,
    title: String = StringLookup.get(43260),
    onRetry: (Throwable?) -> Unit,
    onDismiss: () -> Unit
) {
    var showDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Recomputed on every recomposition, and a null result means no dialog is drawn.
    val errorInfo = ErrorMapper.instance.toErrorInfo(context, error)

    if (errorInfo != null && !showDialog) {
        ErrorDialogs.ErrorDialog(errorInfo, title) {
            // Hide the dialog; it is shown again only after a retry was started
            showDialog = true
            val isRetry = errorInfo.isDismissible
            // When isDismissible is true, the flag is reset after onRetry so the dialog can
            // reappear if the error still maps to info. Otherwise the flag stays true and the
            // dialog remains hidden.
            if (isRetry) {
                onRetry(error)
                showDialog = false
            } else {
                onDismiss()
            }
        }
    }
}

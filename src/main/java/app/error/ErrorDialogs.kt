/*
 * Maps a Throwable or a Result2.Failure to an ErrorInfo through ErrorMapper and shows it in an
 * alert dialog. showError and ActionButton both do the mapping and then call ErrorDialog, which
 * builds AlertDialogContent. ActionButton also keeps a remembered flag so the dialog disappears
 * after its first dismissal, and it sends that dismissal to one of two callbacks. The ErrorDialogs
 * object forwards to the top-level functions with the same parameters.
 */
package app.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.dialog2.AlertDialogContent
import app.error2.ErrorInfo
import app.error2.ErrorMapper
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import model3.AccountEvent

@Composable
fun showError(
    e: Throwable?,
    onDismiss: () -> Unit,
): Unit? {
    val info = ErrorMapper.toErrorInfo(LocalContext.current, e)
    // When the mapper gives null, nothing is composed and the function returns null; otherwise it
    // returns Unit.
    return info?.let {
        ErrorDialog(
            error = it, onDismiss = onDismiss
        )
    }
}

@Composable
fun ErrorDialog(
    error: ErrorInfo,
    confirmText: String = StringLookup.a(34274),
    onDismiss: () -> Unit,
) {
    // Both buttons and the outside dismissal run the same onDismiss, so the user's choice is not
    // told apart here.
    AlertDialogContent(
        onDismiss = onDismiss, title = error.title, text = error.fullMessage,
        confirmButton = TaggedItem(name = confirmText, content = onDismiss),
        dismissButton = TaggedItem(
            name = stringResource(StringIds2.errorDialogButton),
            content = onDismiss
        )
    )
}

@Composable
fun ActionButton(
    failure: Result2.Failure,
    onRetry: ((AccountEvent.ErrorEvent) -> Unit)? = null,
    onSignIn: ((AccountEvent.ErrorEvent) -> Unit)? = null,
) {
    // remember has no key, so once this is true the dialog stays hidden for as long as this call
    // site stays in composition, even if a different failure is passed later.
    var shown by remember { mutableStateOf(false) }
    val result = ErrorMapper.toErrorInfo(LocalContext.current, failure.throwable)
    result?.let {
        // BLOCKED errors never get a dialog from this function.
        if (!shown
            && it.type != AccountEvent.ErrorEvent.BLOCKED
        ) {
            ErrorDialog(error = it, onDismiss = {
                shown = true
                if (!it.isDismissible) {
                    it.type?.let { type -> onRetry?.invoke(type) }
                } else {
                    it.type?.let { type -> onSignIn?.invoke(type) }
                }
            })
        }
    }
}

/** Callers reach the functions of this file through [ErrorDialogs]. */
object ErrorDialogs {
    @Composable
    fun showError(
        e: Throwable?,
        onDismiss: () -> Unit,
    ): Unit? = app.error.showError(e = e, onDismiss = onDismiss)

    @Composable
    fun ErrorDialog(
        error: ErrorInfo,
        confirmText: String = StringLookup.a(34274),
        onDismiss: () -> Unit,
    ) = app.error.ErrorDialog(error = error, confirmText = confirmText, onDismiss = onDismiss)

    @Composable
    fun ActionButton(
        failure: Result2.Failure,
        onRetry: ((AccountEvent.ErrorEvent) -> Unit)? = null,
        onSignIn: ((AccountEvent.ErrorEvent) -> Unit)? = null,
    ) = app.error.ActionButton(failure = failure, onRetry = onRetry, onSignIn = onSignIn)
}

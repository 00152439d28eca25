package dialogs

import androidx.compose.runtime.Composable
import app.dialog6.DialogState

/** [app.dialog6.rememberDialogState], for callers that import it from this package. */
@Composable
fun rememberDialogState(dismissible: Boolean = false): DialogState = app.dialog6.rememberDialogState(dismissible)

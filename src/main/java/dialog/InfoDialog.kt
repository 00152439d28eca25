package dialog

import androidx.compose.runtime.Composable
import app.dialog6.DialogState

/**
 * An information dialog: [message] as its title, with the default positive button alone, which
 * closes it.
 * [state] shows and hides it.
 */
@Composable
fun InfoDialog(
    message: String,
    state: DialogState,
) = app.dialog6.AlertDialog(
    title = message,
    state = state,
)

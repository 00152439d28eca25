/*
 * Builds a dialog's two buttons, each clearing the shared flag before calling its callback.
 */
package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.dialog.DialogButtonScope
import app.strings.StringIds

class DialogButtons(private val onCancel: () -> Unit, private val onConfirm: () -> Unit, private val flag: MutableState<Any?>) {

    // Render button row.
    @Composable
    fun renderButtons(buttons: DialogButtonScope) {
        val dismissText = stringResource(StringIds.dismissLabel)
        // Keyed on onCancel only, so a new cancel callback rebuilds the action, while a new flag
        // state does not.
        val dismiss = remember(onCancel) { DismissAction(flag, onCancel) }
        // The dismiss label and action go to the positive button, and the confirm ones go to the
        // negative button below.
        buttons.PositiveButton(dismissText, onClick = dismiss)

        val confirmText = stringResource(StringIds.confirmLabel)
        // Keyed on onConfirm only, so the action is rebuilt only when that callback changes.
        val confirm = remember(onConfirm) { ConfirmAction(flag, onConfirm) }
        buttons.NegativeButton(confirmText, onClick = confirm)
    }
}

/*
 * Confirm handler that clears the shared selection, then runs the confirm callback.
 */
package app.sheet

import androidx.compose.runtime.MutableState

class ConfirmAction(private val selection: MutableState<Any?>, private val onConfirm: () -> Unit) : () -> Unit {
    // Execute handler.
    override fun invoke() {
        selection.value = null
        onConfirm()
    }
}

/*
 * Dismiss handler that clears the shared selection, then runs the dismiss callback.
 */
package app.sheet

import androidx.compose.runtime.MutableState

class DismissAction(private val selection: MutableState<Any?>, private val onDismiss: () -> Unit) : () -> Unit {
    // Execute handler.
    override fun invoke() {
        selection.value = null
        onDismiss()
    }
}

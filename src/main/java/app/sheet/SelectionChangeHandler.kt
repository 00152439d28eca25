/*
 * Stores the new selection key, activates focus, and then reports the key and extras.
 */
package app.sheet

import androidx.compose.runtime.MutableState
import app.dialog6.FocusActiveState
import app.state5.SelectionKey

class SelectionChangeHandler(private val selection: MutableState<SelectionKey>, private val focus: FocusActiveState,
                             private val onChanged: (SelectionKey, Map<*, *>) -> Unit
    ) {
    // Execute handler.
    fun onChange(key: SelectionKey, extras: Map<*, *>) {
        // The state is updated before onChanged runs, so the callback sees the new key.
        selection.value = key
        focus.activate()
        onChanged(key, extras)
    }
}

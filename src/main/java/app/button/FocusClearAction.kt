/*
 * Wraps a click callback so that focus is cleared first and the callback runs after.
 */
package app.button

import androidx.compose.ui.focus.FocusManager

class FocusClearAction(
    private val focusManager: FocusManager,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        onClick()
    }
}

/*
 * A no-argument function whose only effect is to pass false to setVisible on the shared state.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

class ResetDialogStateAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.setVisible(false)
    }
}

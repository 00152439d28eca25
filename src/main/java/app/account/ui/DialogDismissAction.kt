/*
 * Passes false to setVisible on the shared Boolean state first, and only then runs the wrapped
 * action.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

class DialogDismissAction(
    private val action: () -> Unit,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.setVisible(false)
        action()
    }
}

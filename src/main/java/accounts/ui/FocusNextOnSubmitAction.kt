/*
 * Stateless function object that moves focus forward with FocusDirection.Next on the given
 * FocusManager.
 */
package accounts.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal object FocusNextOnSubmitAction : (FocusManager) -> Unit {
    override fun invoke(fm: FocusManager) {
        fm.moveFocus(FocusDirection.Next)
    }
}

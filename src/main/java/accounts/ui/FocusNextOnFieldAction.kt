/*
 * Singleton function object that asks a FocusManager to move focus to the next element.
 */
package accounts.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal object FocusNextOnFieldAction : (FocusManager) -> Unit {
    override fun invoke(fm: FocusManager) {
        fm.moveFocus(FocusDirection.Next)
    }
}

/*
 * Stateless singleton function that moves the given FocusManager's focus to the next focusable
 * element.
 */
package accounts.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal object FocusNextOnEditorAction : (FocusManager) -> Unit {
    override fun invoke(fm: FocusManager) {
        fm.moveFocus(FocusDirection.Next)
    }
}

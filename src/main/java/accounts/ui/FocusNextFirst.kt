package accounts.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/** The function to move the focus to the next item. */
internal object FocusNextFirst : (FocusManager) -> Unit {

    /** The function to move the focus to the next item. */
    override fun invoke(focusManager: FocusManager) {
        // Used by the primary field; the Boolean result of moveFocus is ignored.
        focusManager.moveFocus(FocusDirection.Next)
    }

}

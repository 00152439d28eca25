package accounts.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/** The function to move the focus to the next item. */
internal object FocusNextFourth : (FocusManager) -> Unit {

    /** The function to move the focus to the next item. */
    override fun invoke(focusManager: FocusManager) {
        // Used by the code field; focus then lands on the secondary field.
        focusManager.moveFocus(FocusDirection.Next)
    }

}

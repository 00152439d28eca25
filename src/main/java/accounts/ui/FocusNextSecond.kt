package accounts.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/** The function to move the focus to the next item. */
internal object FocusNextSecond : (FocusManager) -> Unit {

    /** The function to move the focus to the next item. */
    override fun invoke(focusManager: FocusManager) {
        // Used by the IBAN field; a failed move goes unreported here.
        focusManager.moveFocus(FocusDirection.Next)
    }

}

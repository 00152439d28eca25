package app.dialog2

import app.strings.bk_2

// Sealed interface to represent different types of dialog actions
sealed interface DialogAction {
    class TextAction(val text: String) : DialogAction

    /**
     * onClick may be null, and label defaults to a bk_2 string.
     */
    class ButtonAction(
        val first: Int,
        val second: Int,
        val onClick: (() -> Unit)?,
        val label: String = bk_2.a(25640)
    ) : DialogAction

    data object DismissAction : DialogAction
}

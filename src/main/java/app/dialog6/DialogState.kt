package app.dialog6

/** Whether a dialog is shown: the dialog's [FocusActiveState], active while it is open. */
typealias DialogState = FocusActiveState

/** The buttons of a dialog, as the receiver of a dialog's button row. */
typealias DialogButtonScope = DialogButtons

/** The buttons of a dialog, under the name that the button row uses. */
typealias AlertDialogButtons = DialogButtons

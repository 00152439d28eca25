package app.state3

import app.approval.ViewState

/**
 * Defaults are built per instance, but copy() shares these mutable holders between the copies.
 */
data class ScreenModel(
    val config: ViewState,
    val modeHolder: ModeHolder = ModeHolder(),
    val options: ActionHolder = ActionHolder(),
    val draft: DraftSelection = DraftSelection(),
    /** The content screen's row flags; nothing sets them yet, so all rows show by default. */
    val entry: ScreenEntry = ScreenEntry()
)

/*
 * Bundles a required config with three holders; default holders are created anew for each
 * instance.
 */
package app.state3

import app.approval.ViewState

data class ScreenModel(
    val config: ViewState,
    val modeHolder: ModeHolder = ModeHolder(),
    val options: ActionHolder = ActionHolder(),
    val draft: DraftSelection = DraftSelection()
)

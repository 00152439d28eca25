/*
 * Back-press callback that, on each press, reads the state's current screen node and passes itself
 * to it only when that node is a BackPressHandler.
 */
package app.backpress

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State
import app.banking.session.BackPressHandler
import app.banking.session.ScreenNode

class BackCallback(private val firstScreenNodeState: State<ScreenNode?>) : OnBackPressedCallback(enabled = true) {
    override fun handleOnBackPressed() {
        (firstScreenNodeState.value as? BackPressHandler)?.addBackPressedCallback(this)
    }
}

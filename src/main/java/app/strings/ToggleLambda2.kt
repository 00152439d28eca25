/*
 * Renders a keypad Switch wired to a ModalSheetView's enabled flag and callbacks, with its value
 * read from a nullable boolean State.
 */
package app.strings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.controls.Switch
import app.layout2.responsiveWidth

class ToggleLambda2(
    private val toolbar: ModalSheetView,
    private val enabledState: State<Boolean?>) {
    @Composable
    fun render() {
        Switch.keypad(
            modifier = Modifier.responsiveWidth(),
            enabled = toolbar.isEnabled(),
            onMovePending = toolbar.onEvent,
            onDismiss = toolbar.onDismiss,
            value = ModalSheetView.Companion.readBoolean(enabledState) ?: false,
            onWipe = toolbar.onConfirm
        )
    }
}

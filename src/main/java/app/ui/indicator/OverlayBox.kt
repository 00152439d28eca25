/*
 * Fills the available space with an empty box that catches pointer input, reached through
 * OverlayBox.
 */
package app.ui.indicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun showOverlay() {
    // The empty pointerInput keeps taps from reaching content beneath.
    Box(modifier = Modifier.fillMaxSize().pointerInput(Unit) {}) {}
}

/** Callers reach the functions of this file through [OverlayBox]. */
object OverlayBox {
    @Composable
    fun showOverlay() = app.ui.indicator.showOverlay()
}

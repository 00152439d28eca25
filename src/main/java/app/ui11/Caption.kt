package app.ui11

import androidx.compose.runtime.Composable
import app.ui.indicator.OverlayBox

/** The settings screen's fixed composable contents. */
object Caption {
    /** The loading content: only the overlay from [OverlayBox]. */
    val DefaultContentProvider: @Composable () -> Unit = {
        OverlayBox.showOverlay()
    }
}

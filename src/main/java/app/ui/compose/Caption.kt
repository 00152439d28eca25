package app.ui.compose

import androidx.compose.runtime.Composable
import app.ui.indicator.OverlayBox

/** The state screen's fixed composable contents. */
object Caption {
    private val defaultContent: @Composable () -> Unit = {
        OverlayBox.showOverlay()
    }

    /** The loading content: only the overlay from [OverlayBox]. */
    fun getDefaultContentProvider(): @Composable () -> Unit = defaultContent
}

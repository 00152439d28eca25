package app.preview6

import androidx.compose.runtime.Composable
import app.result.Result2
import app.ui.indicator.OverlayBox

/**
 * The loading and failure content the list screen hands to loadStateContent: loading shows the
 * overlay, a failure draws nothing here (the box overlay shows it).
 */
object CardColors2 {
    private val loadingContent: @Composable () -> Unit = { OverlayBox.showOverlay() }

    private val failureContent: @Composable (Result2.Failure) -> Unit = { }

    fun primary(): @Composable () -> Unit = loadingContent

    fun secondary(): @Composable (Result2.Failure) -> Unit = failureContent
}

/** The same content as [CardColors2], under the names the settings screen uses. */
object SettingsOverlayDefaults {
    val primaryContent: @Composable () -> Unit get() = CardColors2.primary()

    val secondaryContent: @Composable (Result2.Failure) -> Unit get() = CardColors2.secondary()
}

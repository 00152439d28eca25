package app.browser

import androidx.compose.runtime.Composable

internal object BrowserScreenSingletons {
    /**
     * The loading content [BrowserScreen] hands to its confirm dialog: it draws nothing, like the
     * dialog's own default.
     */
    val dialogLambda: @Composable () -> Unit = {}
}

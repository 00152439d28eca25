/*
 * Holds two fixed composable lambdas: one draws an overlay box, and one renders the profile
 * display with null results, no-op callbacks and the disabled state.
 */
package app.auth7

import androidx.compose.runtime.Composable
import app.ui.indicator.OverlayBox

object ComposableLambdas {

    val contentLambda: @Composable () -> Unit = {
        OverlayBox.showOverlay()
    }

    val screenLambda: @Composable () -> Unit = {
        ProfileScreen.display(
            result = null,
            redirectResult = null,
            onDismiss = {},
            onError = { _, _ -> },
            isEnabled = false
        )
    }
}

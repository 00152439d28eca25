/*
 * Draws a full-screen overlay with a circular progress indicator centered in it, using the theme's
 * overlay background and indicator sizes. The LoadingIndicator object offers three entry points
 * that all forward to the top-level function.
 */
package app.ui.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.theme.AppTheme
import app.ui.theme.progressIndicatorStrokeWidth
import app.ui.theme.progressIndicatorWidth

@Composable
fun showLoading(color: Color = MaterialTheme.colorScheme.secondary) {
    // The empty pointerInput makes the full-size column a hit target, so taps land on it rather
    // than on content drawn beneath it.
    Column(modifier = Modifier.fillMaxSize().pointerInput(Unit) {}.background(AppTheme.getColors().overlayBackground()), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        CircularProgressIndicator(modifier = Modifier.width(progressIndicatorWidth()), color = color, strokeWidth = progressIndicatorStrokeWidth())
    }
}

/** Callers reach [showLoading] through [LoadingIndicator], or call it as LoadingIndicator(). */
object LoadingIndicator {
    /**
     * The fully qualified call is needed because an unqualified showLoading here would resolve to
     * this member and call itself.
     */
    @Composable
    fun showLoading(color: Color = MaterialTheme.colorScheme.secondary) = app.ui.indicator.showLoading(color)

    @Composable
    fun Content() = app.ui.indicator.showLoading()

    @Composable
    operator fun invoke() = app.ui.indicator.showLoading()
}

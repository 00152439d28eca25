/*
 * Supplies one shared brush that darkens the top of whatever it paints and fades to clear at the
 * bottom.
 */
package app.valvono.ui

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

/**
 * A linear gradient from top (half-transparent black) to bottom (fully transparent).
 */
object FadeGradientBrush : ShaderBrush() {
    /**
     * Built per drawn size, running from y=0 to the full height, so a 200-pixel area reaches alpha
     * 0.25 at y=100.
     */
    override fun createShader(size: Size): Shader =
        LinearGradientShader(
            from = Offset.Zero,
            to = Offset(0f, size.height),
            colors = listOf(
                Color.Black.copy(alpha = 0.5f),
                Color.Black.copy(alpha = 0.0f),
            ),
            colorStops = listOf(0f, 1f),
            tileMode = TileMode.Clamp,
        )
}

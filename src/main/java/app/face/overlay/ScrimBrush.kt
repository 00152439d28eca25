/*
 * Supplies a vertical gradient brush that is darkest at the top and bottom edges and nearly clear
 * in between.
 */
package app.face.overlay

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

object ScrimBrush : ShaderBrush() {
    /** This object, for callers that ask for the instance. */
    val instance: ScrimBrush get() = this


    private val alphaEdge = 0.5f
    private val alphaCenter = 0.02f

    override fun createShader(size: Size): Shader {
        // For a height of 800, alpha falls from 0.5 to 0.02 over y 0 to 200 and stays flat up to
        // 400. Mirror tiling then reflects this, so alpha stays flat until 600 and rises back to
        // 0.5 at 800.
        return LinearGradientShader(
            from = Offset.Zero,
            to = Offset(x = 0f, y = size.height / 2f),
            colors = listOf(Color.Black.copy(alphaEdge), Color.Black.copy(alphaCenter)),
            colorStops = listOf(0f, 0.5f),
            tileMode = TileMode.Mirror
        )
    }

}

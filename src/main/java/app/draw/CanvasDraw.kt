package app.draw

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Drawing calls on a [DrawScope] that take the scope as their first argument. */
object CanvasDraw {
    /** Fills the whole of [scope] with [color]. */
    fun drawRect(scope: DrawScope, color: Color) = scope.drawRect(color = color)
}

/*
 * Draws the inner passport frame as a faint filled rounded rectangle with an outline on top. Both
 * sit at the given offset and width, with the height scaled by getTintAnim so the box can grow or
 * shrink downward from its top edge. Colours come from getColorAnim on each draw.
 */
package app.valvono.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Draws the inner passport frame layers. */
class FrameInnerDraw(
    private val header: SectionHeader,
    private val offset: Offset,
    private val width: Float,
    private val height: Float,
    private val fontScale: Float
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val fillColor = header.getColorAnim().copy(alpha = 0.1f)
        val fillSize = Size(width, height * header.getTintAnim())
        scope.drawRoundRect(
            color = fillColor,
            topLeft = offset,
            size = fillSize,
            cornerRadius = CornerRadius(with(scope) { 5.dp.toPx() }, with(scope) { 5.dp.toPx() })
        )

        val strokeSize =
            Size(
                width,
                height * header.getTintAnim()
            )
        // Stroke width scales with fontScale, e.g. 4 px at scale 1.0 and 5.2 px at 1.3, and the
        // stroke is centred on the rectangle's edge.
        scope.drawRoundRect(
            color = header.getColorAnim(),
            topLeft = offset,
            size = strokeSize,
            cornerRadius = CornerRadius(with(scope) { 5.dp.toPx() }, with(scope) { 5.dp.toPx() }),
            style = Stroke(4f * fontScale)
        )
    }
}

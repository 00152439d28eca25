/*
 * Draws the document frame layers in a fixed order: a cleared rounded hole, the frame outline, an
 * optional guide box inside the frame, and an optional band along the frame's bottom edge. Each
 * layer takes its colour from getColorAnim at draw time. Each takes its width from the constructor
 * width times getRingScaleAnim, except the guide, whose size arrives precomputed. Alpha on the
 * guide and on the bottom outline comes from getOffsetAnim and getWidthAnim, which multiply the
 * colour's own alpha.
 */
package app.valvono.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.model16.DocumentType

/** Draws the stroke layers of the document frame into a ContentDrawScope. */
class FrameStrokeDraw(
    private val left: Float,
    private val top: Float,
    private val width: Float,
    private val header: SectionHeader,
    private val frameHeight: Float,
    private val fontScale: Float,
    private val showGuide: Boolean,
    private val docType: DocumentType,
    private val guideWidth: Float,
    private val guideHeight: Float,
    private val showBottom: Boolean,
    private val showBottomLine: Boolean,
    private val bottomHeight: Float
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val transparent = Color.Transparent
        val topLeft = Offset(left, top)
        val frameSize = Size(width * header.getRingScaleAnim(), frameHeight)
        // Cuts the frame out of the dimmed background.
        scope.drawRoundRect(
            color = transparent,
            topLeft = topLeft,
            size = frameSize,
            cornerRadius = CornerRadius(with(scope) { 5.dp.toPx() }, with(scope) { 5.dp.toPx() }),
            blendMode = BlendMode.Clear
        )
        val frameColor = header.getColorAnim()
        // Drawn after the clear so the outline is not erased; the stroke is centred on the
        // rectangle's edge, so half of it falls inside the hole.
        scope.drawRoundRect(
            color = frameColor,
            topLeft = Offset(left, top),
            size = Size(width * header.getRingScaleAnim(), frameHeight),
            cornerRadius = CornerRadius(with(scope) { 5.dp.toPx() }, with(scope) { 5.dp.toPx() }),
            style = Stroke(4f * fontScale)
        )

        if (showGuide) {
            val guideColor = header.getColorAnim().copy(alpha = 0.5f)
            // Guide left sits 3.7% of the unscaled width in from the frame edge (a 972 px width
            // gives about 36 px), and its top sits a per-type share of the frame height below the
            // frame top.
            scope.drawRoundRect(
                color = guideColor,
                topLeft = Offset(left + width * 0.037f, top + scaleHeightForType(docType, frameHeight)),
                size = Size(guideWidth, guideHeight),
                cornerRadius = CornerRadius(with(scope) { 5.dp.toPx() }, with(scope) { 5.dp.toPx() }),
                style = Stroke(4f * fontScale),
                alpha = header.getOffsetAnim()
            )
        }

        if (showBottom) {
            if (showBottomLine) {
                val bottomFillColor = header.getColorAnim().copy(alpha = 0.3f)
                // The filled band is drawn only with showBottomLine, while the outline below is
                // drawn whenever showBottom is set; both span from top + frameHeight −
                // bottomHeight to the frame's bottom edge.
                scope.drawRoundRect(
                    color = bottomFillColor,
                    topLeft = Offset(left, top + frameHeight - bottomHeight),
                    size = Size(width * header.getRingScaleAnim(), bottomHeight),
                    cornerRadius = CornerRadius(with(scope) { 5.dp.toPx() }, with(scope) { 5.dp.toPx() })
                )
            }
            val bottomStrokeColor = header.getColorAnim().copy(alpha = 0.5f)
            scope.drawRoundRect(
                color = bottomStrokeColor,
                topLeft = Offset(left, top + frameHeight - bottomHeight),
                size = Size(width * header.getRingScaleAnim(), bottomHeight),
                cornerRadius = CornerRadius(with(scope) { 5.dp.toPx() }, with(scope) { 5.dp.toPx() }),
                style = Stroke(4f * fontScale),
                alpha = header.getWidthAnim()
            )
        }
    }

}

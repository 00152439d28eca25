/*
 * Draws a translucent black scrim over the whole layout, clears a rounded-rectangle window in it,
 * outlines that window in the animation's color, and reports the window's pixel bounds to the
 * caller. The width is 90% of the layout width up to a resource-chosen cap, and the height follows
 * the default DocumentSpec aspect ratio. The same geometry is computed in drawWithCache for
 * drawing and in onSizeChanged for onRectChanged, so both must change together to keep the
 * reported Rect on the drawn outline.
 */
package app.face.overlay

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import app.strings.BoolRes
import app.ui.util.DocumentSpec

@Composable
fun FaceCutoutOverlay(
    animation: LivenessOverlayAnimation,
    onRectChanged: (Rect) -> Unit
) {

    // Cap in pixels on the cutout width.
    val maxCutoutWidth = if (booleanResource(BoolRes.compactCutout)) 1000f else 1100f
    val scrimAlpha = 0.5f
    val density = LocalContext.current.resources.displayMetrics.density
    // The outer box paints the scrim, and its opacity follows animation.size, so the scrim and
    // outline fade together.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(animation.size)
            .background(Color.Black.copy(alpha = scrimAlpha)),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithCache {
                    // At 1080 px wide, 0.9 × 1080 = 972 is under either cap and is used; at 1440
                    // px, 1296 is capped to 1000 or 1100.
                    val cutoutWidth = fitWidth(size.width, maxCutoutWidth)
                    val defaultDocSpec = DocumentSpec()
                    val cutoutHeight = ratioOf(cutoutWidth, defaultDocSpec.aspectRatio)
                    // Half the leftover width goes on each side, which centers the cutout: (1080 −
                    // 972) × 0.5 = 54.
                    val topOffsetCard = (size.width - cutoutWidth) * 0.5f
                    // Putting 60% of the leftover height above and 40% below sets the cutout
                    // slightly lower than center.
                    val topListCard = (size.height - cutoutHeight) * 0.6f
                    val topOffset = Offset(topOffsetCard, topListCard)
                    onDrawWithContent {

                        // Clear the scrim inside the cutout, then outline it
                        drawRoundRect(
                            color = Color.Transparent,
                            topLeft = topOffset,
                            size = Size(cutoutWidth, cutoutHeight),
                            cornerRadius = CornerRadius(5.dp.toPx(), 5.dp.toPx()),
                            blendMode = BlendMode.Clear
                        )

                        // Stroke width is 4 px times the display density, i.e. 4 dp.
                        drawRoundRect(
                            color = animation.color,
                            topLeft = topOffset,
                            size = Size(cutoutWidth, cutoutHeight),
                            cornerRadius = CornerRadius(5.dp.toPx(), 5.dp.toPx()),
                            style = Stroke(width = density * 4f)
                        )
                    }
                }
                .onSizeChanged { size ->
                    val cutoutWidth = fitWidth(size.width.toFloat(), maxCutoutWidth)
                    val defaultDocSpec = DocumentSpec()
                    val cutoutHeight = ratioOf(cutoutWidth, defaultDocSpec.aspectRatio)
                    val topOffsetCard = (size.width - cutoutWidth) * 0.5f
                    val topListCard = (size.height - cutoutHeight) * 0.6f
                    // toInt truncates, so the reported Rect can be up to one pixel inside the
                    // drawn float bounds.
                    val left = topOffsetCard.toInt()
                    val top = topListCard.toInt()
                    val right = (topOffsetCard + cutoutWidth).toInt()
                    val bottom = (topListCard + cutoutHeight).toInt()
                    onRectChanged(Rect(left, top, right, bottom))
                }
        )
    }
}

/**
 * With a width-to-height ratio, this gives height; for example, 972 / 1.5 = 648.
 */
private fun ratioOf(nominator: Float, denominator: Float): Float = nominator / denominator

private fun fitWidth(screenWidth: Float, cap: Float): Float {
    // Despite its name, this is the uncapped cutout width, which leaves a 5% margin on each side
    // once centered.
    val marginPx = screenWidth * 0.9f

    return marginPx.coerceAtMost(cap)
}

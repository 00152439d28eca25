/*
 * Draws a half-transparent black layer over the screen with a document frame sized from the screen
 * width and the document type, and tilts that layer by angles taken from `header`. A cached draw
 * pass sizes and places the frame, hands the drawing to `FrameStrokeDraw`, and writes the frame's
 * bottom edge as a fraction of the height into `ratio`; a `LaunchedEffect` turns that fraction
 * into the layer's pivot. A size-change callback repeats the sizing with a width fraction 0.1
 * larger and reports the result as a pixel `Rect`. Passport types get a second layer that rotates
 * around the top edge of its own frame, also drawn through a cached pass.
 */
package app.valvono.ui

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import app.model16.DocumentType
import app.state5.CaptureOptions
import app.ui.util.DocumentSpec
import app.strings.BoolRes

/**
 * Document frame overlay: dims the preview, cuts out a rounded frame with guide outlines
 * and reports the frame rectangle through [onGuideRect].
 */
@Composable
fun drawOverlay(
    header: SectionHeader,
    documentType: DocumentType,
    showGuide: Boolean,
    showBottom: Boolean,
    showBottomLine: Boolean,
    onGuideRect: (Rect) -> Unit,
    captureOptions: CaptureOptions,
) {
    // Caps the frame width in pixels: 1000 when the `useWideLayout` resource is true, otherwise
    // 1400.
    val maxFrameWidth = if (booleanResource(BoolRes.useWideLayout)) 1000f else 1400f

    val ratio = remember { mutableStateOf(0.5f) }
    val origin = remember { mutableStateOf(TransformOrigin.Center) }

    // This effect reruns when captureOptions or the ratio written by the draw pass changes, so the
    // pivot follows the frame's bottom edge.
    LaunchedEffect(captureOptions, ratio.value) {
        // When `even` is false the pivot stays at the centre, whatever `ratio` holds.
        if (captureOptions.even) {
            origin.value = TransformOrigin.Center.copy(pivotFractionY = ratio.value)
        } else {
            origin.value = TransformOrigin.Center
        }
    }

    // Read once per composition and handed unchanged to both draw helpers.
    val fontScale = LocalContext.current.resources.configuration.fontScale

    // Example: on a 1080 px wide screen a passport frame is min(1400, 864) = 864 px wide, and any
    // other type is 972 px.
    val widthFraction = if (documentType == DocumentType.PASSPORT) 0.8f else 0.9f

    Box(
        modifier =
            Modifier.fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .graphicsLayer(
                    rotationX = header.getRingAnim(),
                    rotationY = header.getAngleAnim(),
                    transformOrigin = origin.value
                ),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier =
                Modifier.fillMaxSize()
                    .drawWithCache {
                        // The frame takes a fraction of the drawable width but never more than
                        // `maxFrameWidth`.
                        val frameWidth = fitScale(
                            size = size.width,
                            fraction = widthFraction,
                            max = maxFrameWidth
                        )

                        // The width is divided by `getStiffness`, so that value acts as width over
                        // height; a ratio of 1.5 turns 972 into 648.
                        val frameHeight = heightFromWidth(
                            width = frameWidth,
                            aspectRatio = DocumentSpec().getStiffness(documentType)
                        )

                        // Despite the helper's name, the input is the frame height; for a passport
                        // with a 600 px frame the guide is 600 × 0.52 = 312 px tall.
                        val guideHeight = scaleWidthForType(
                            type = documentType,
                            frameHeight = frameHeight
                        )

                        // The guide width comes from the guide height times a per-type factor, so
                        // the guide keeps its shape as the frame scales.
                        val guideWidth =
                            guideHeight * DocumentSpec().getThickness(
                                documentType
                            )
                        // A larger `getFlexibility` value gives a shorter bottom band.
                        val bottomHeight =
                            frameHeight / DocumentSpec().getFlexibility(
                                documentType
                            )

                        // Centres the frame as scaled by `getRingScaleAnim()`; with a factor of 1
                        // and a 972 px frame on a 1080 px screen, `left` is 54.
                        val freeWidth = size.width - header.getRingScaleAnim() * frameWidth
                        val left = freeWidth * 0.5f

                        val defaultTopFraction = 0.5f

                        val freeHeight = size.height - frameHeight
                        // Passport types get 60% of the spare height above the frame and 40%
                        // below; other types split it evenly.
                        val top = freeHeight * (if (documentType.isPassportType) 0.6f else defaultTopFraction)

                        // Example: a 2000 px tall area with a 648 px frame gives top 676 and ratio
                        // (676 + 648) / 2000 = 0.662. Writing this state makes the
                        // `LaunchedEffect` above run again.
                        ratio.value = (top + frameHeight) / size.height

                        onDrawWithContent(
                            FrameStrokeDraw(
                                left,
                                top,
                                frameWidth,
                                header,
                                frameHeight,
                                fontScale,
                                showGuide,
                                documentType,
                                guideWidth,
                                guideHeight,
                                showBottom,
                                showBottomLine,
                                bottomHeight
                            )
                        )
                    }
                    .onSizeChanged { sz ->
                        // Reports the guide rect in pixels, using a slightly wider fraction than the drawn frame.
                        val rectWidth = fitScale(size = sz.width.toFloat(), fraction = widthFraction + 0.1f, max = maxFrameWidth)
                        val rectHeight = heightFromWidth(
                            width = rectWidth,
                            aspectRatio = DocumentSpec().getStiffness(documentType)
                        )

                        // Unlike the drawn frame, this ignores `getRingScaleAnim()` and centres
                        // the unscaled width.
                        val rectLeft = (sz.width.toFloat() - rectWidth) * 0.5f

                        // Uses the same 0.6 / 0.5 vertical split as the draw pass, so the reported
                        // rect lines up vertically with the drawn frame.
                        val rectTop = if (documentType.isPassportType) {
                            (sz.height.toFloat() - rectHeight) * 0.6f
                        } else {
                            (sz.height.toFloat() - rectHeight) * 0.5f
                        }

                        // `toInt()` truncates toward zero, so edges can fall up to one pixel short
                        // of the float values.
                        onGuideRect(
                            Rect(
                                rectLeft.toInt(),
                                rectTop.toInt(),
                                (rectLeft + rectWidth).toInt(),
                                (rectTop + rectHeight).toInt()
                            )
                        )
                    }
        )

        // Only passport types get this second rotating layer.
        if (documentType.isPassportType) {
            // Holds 0 until the first draw of this layer writes the real value.
            val innerPivotY = remember { mutableStateOf(0f) }
            Box(
                modifier =
                    Modifier.fillMaxSize()
                        .graphicsLayer {
                            // Reading the state inside the layer block means that the value
                            // written during drawing updates the pivot without recomposing.
                            transformOrigin = TransformOrigin(0.5f, innerPivotY.value)
                            rotationX = header.getSizeAnim()
                        }
                        .drawWithCache {
                            // The rotation pivots around the top edge of the inner frame.
                            val frameWidth = fitScale(
                                size = size.width,
                                fraction = widthFraction,
                                max = maxFrameWidth
                            )

                            val frameHeight = heightFromWidth(
                                width = frameWidth,
                                aspectRatio = DocumentSpec().getStiffness(documentType)
                            )

                            // Repeats the passport placement from the outer pass but without the
                            // ring scale, so the horizontal offset is always half of the spare
                            // width.
                            val offset = Offset(
                                (size.width - frameWidth) * 0.5f,
                                (size.height - frameHeight) * 0.6f
                            )
                            // Example: a 2000 px tall area with an 864 px frame gives y = 1136 ×
                            // 0.6 = 681.6, so the pivot fraction is about 0.34.
                            innerPivotY.value = offset.y / size.height

                            onDrawWithContent(
                                FrameInnerDraw(
                                    header,
                                    offset,
                                    frameWidth,
                                    frameHeight,
                                    fontScale
                                )
                            )
                        }
            )
        }
    }
}

/**
 * Scales the given frame height by a per-type guide factor.
 */
fun scaleWidthForType(type: DocumentType, frameHeight: Float): Float = widthRatioForType(type, frameHeight)

fun scaleHeightForType(type: DocumentType, frameHeight: Float): Float = heightRatioForType(type, frameHeight)

/**
 * Divides the width by the aspect ratio; with float division, a ratio of 0 gives Infinity, or NaN
 * when the width is also 0.
 */
fun heightFromWidth(width: Float, aspectRatio: Float): Float = divideFloats(width, aspectRatio)

/**
 * Returns size × fraction, capped at `max`.
 */
fun fitScale(size: Float, fraction: Float, max: Float): Float = minOfScaled(size, fraction, max)


/* ── Private helpers ──────────────────────────────────────────────────── */

private fun widthRatioForType(type: DocumentType, value: Float): Float {
    // Passport 0.52, ID card 0.59 and driver's licence 0.48; every other type uses 0.50.
    val ratio =
        when (type) {
            DocumentType.PASSPORT -> 0.52f
            DocumentType.ID_CARD -> 0.59f
            DocumentType.DRIVERS_LICENSE -> 0.48f
            else -> 0.50f
        }
    return value * ratio
}

/**
 * Per-type factors follow the same pattern as `widthRatioForType`, with 0.15 for any unlisted
 * type.
 */
private fun heightRatioForType(type: DocumentType, value: Float): Float {
    val ratio =
        when (type) {
            DocumentType.PASSPORT -> 0.110f
            DocumentType.ID_CARD -> 0.147f
            DocumentType.DRIVERS_LICENSE -> 0.25f
            else -> 0.15f
        }
    return value * ratio
}

private fun divideFloats(dividend: Float, divisor: Float): Float = dividend / divisor
/**
 * Example: `minOfScaled(2000f, 0.9f, 1400f)` returns 1400, because 1800 is over the cap.
 */
private fun minOfScaled(size: Float, fraction: Float, max: Float): Float = minOf(max, size * fraction)

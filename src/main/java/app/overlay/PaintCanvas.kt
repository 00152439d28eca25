/*
 * Wraps a fixed-size ARGB_8888 bitmap and a canvas that draws into it. It can fill rectangles or
 * the whole area, and can copy another PaintCanvas's pixels at an offset. One Paint per color is
 * cached and reused across fills.
 */
package app.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

open class PaintCanvas(private val width: Int, private val height: Int) {

    private val paintCache = mutableMapOf<Int, Paint>()

    private val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    private val canvas: Canvas

    init {
        canvas = createCanvas(bitmap)
    }

    /**
     * The cache key is the color alone. Style is changed on the shared Paint, so a returned Paint
     * holds this call's style only until the next call for that color.
     */
    private fun paintFor(color: Int, style: Paint.Style): Paint {
        if (!paintCache.containsKey(color)) {
            paintCache[color] = Paint().apply {
                this.color = color
            }
        }

        val paint = paintCache[color]!!
        if (paint.style != style) {
            paint.style = style
        }

        return paint
    }

    open fun getBitmap(): Any {
        return bitmap
    }

    protected fun createCanvas(bitmap: Bitmap): Canvas {
        return Canvas(bitmap)
    }

    /**
     * A null paint copies the source pixels unchanged. Parts falling outside this bitmap are
     * clipped.
     */
    open fun drawBitmap(source: PaintCanvas, x: Int, y: Int) {
        canvas.drawBitmap(source.bitmap, x.toFloat(), y.toFloat(), null)
    }

    open fun fillRect(left: Int, top: Int, right: Int, bottom: Int, color: Int) {
        canvas.drawRect(Rect(left, top, right, bottom), paintFor(color, Paint.Style.FILL))
    }

    open fun fillAll(color: Int) {
        // Spans from (0,0) to (width,height), so it covers every pixel of the bitmap.
        fillRect(0, 0, width, height, color)
    }

    companion object {
        private val FORMAT_NAMES =
            Bitmap.CompressFormat.values().map { it.name }.toTypedArray()
    }
}

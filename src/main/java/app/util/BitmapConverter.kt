package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import app.scale.ActionButton
import app.size.Dimension
import app.size.ImageSource
import app.size.Size2
import kotlin.math.roundToInt

/** Draws a drawable into a bitmap of a given config, fitted to a target size with a scale. */
object BitmapConverter {

    /** The side used for a drawable that reports no intrinsic width or height. */
    private const val DEFAULT_SIZE = 512

    /**
     * A [BitmapDrawable] whose bitmap already has [config] and fits [size] (or any size with
     * [allowInexactSize]) gives its own bitmap; any other drawable is drawn into a new one.
     */
    fun toBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        size: Size2,
        scale: ImageSource,
        allowInexactSize: Boolean,
    ): Bitmap {
        val softwareConfig = config.toSoftware()
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (bitmap.config == softwareConfig &&
                (allowInexactSize || multiplier(bitmap.width, bitmap.height, size, scale) == 1.0)
            ) {
                return bitmap
            }
        }

        val mutable = drawable.mutate()
        val srcWidth = mutable.intrinsicWidth.takeIf { it > 0 } ?: DEFAULT_SIZE
        val srcHeight = mutable.intrinsicHeight.takeIf { it > 0 } ?: DEFAULT_SIZE
        val multiplier = multiplier(srcWidth, srcHeight, size, scale)
        val width = (multiplier * srcWidth).roundToInt()
        val height = (multiplier * srcHeight).roundToInt()

        val bitmap = Bitmap.createBitmap(width, height, softwareConfig)
        val oldBounds = mutable.copyBounds()
        mutable.setBounds(0, 0, width, height)
        mutable.draw(Canvas(bitmap))
        mutable.bounds = oldBounds
        return bitmap
    }

    /** 1.0 for the original size; otherwise the factor that fits the source into [size]. */
    private fun multiplier(srcWidth: Int, srcHeight: Int, size: Size2, scale: ImageSource): Double {
        if (size == Size2.ORIGINAL) return 1.0
        return ActionButton.computeScale(
            srcWidth, srcHeight, size.width.toPx(scale), size.height.toPx(scale), scale
        )
    }

    /** An unbounded side loses the comparison the scale makes, so the other side decides. */
    private fun Dimension.toPx(scale: ImageSource): Int = (this as? Dimension.Pixels)?.pixels
        ?: when (scale) {
            ImageSource.FILL -> Int.MIN_VALUE
            ImageSource.FIT -> Int.MAX_VALUE
        }

    /** A hardware config cannot be drawn into, so it becomes ARGB_8888. */
    private fun Bitmap.Config.toSoftware(): Bitmap.Config =
        if (Build.VERSION.SDK_INT >= 26 && this == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else this
}

package app.scale

import app.size.ImageSource

/** Scale factors between a source size and the bounds it is drawn into. */
object ActionButton {

    /**
     * The factor that scales [srcWidth] x [srcHeight] to [dstWidth] x [dstHeight] keeping the aspect
     * ratio: the larger of the two ratios for [ImageSource.FILL], the smaller for [ImageSource.FIT].
     */
    fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ImageSource): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return when (scale) {
            ImageSource.FILL -> maxOf(widthPercent, heightPercent)
            ImageSource.FIT -> minOf(widthPercent, heightPercent)
        }
    }
}

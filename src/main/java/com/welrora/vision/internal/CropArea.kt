package com.welrora.vision.internal

/**
 * A box in a frame, in pixels: [left] and [top] inclusive, [right] and [bottom] exclusive.
 */
data class CropArea(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) {
    /** The number of pixels in the box. */
    fun area(): Int = (right - left) * (bottom - top)
}

package com.welrora.vision.internal

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

/** Maps rectangles between coordinate systems. */
internal object RectMapper {
    /**
     * [rect] mapped through [matrix], as a new rectangle rounded to whole pixels; [rect] itself is
     * left unchanged. A rotation gives the bounds of the rotated rectangle.
     */
    fun copyAndMapRect(matrix: Matrix, rect: Rect): Rect {
        val mapped = RectF(rect)
        matrix.mapRect(mapped)
        return Rect().also { mapped.round(it) }
    }
}

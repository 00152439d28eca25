package app.fragmenthost

import android.graphics.Rect

/**
 * The face scanner's frame analyzer: it is told the bounds of the frame the face must fill.
 */
interface BoundsListener {
    fun updateBounds(rect: Rect)
}

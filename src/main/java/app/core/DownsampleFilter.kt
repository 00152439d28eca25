/*
 * Decides whether a size counts as oversized for downsampling, and takes its active state from
 * BookingSettings.
 */
package app.core

import app.size.Dimension
import app.size.Size2

public class DownsampleFilter(accessMode: AccessMode) : ActionLabel {
    override fun isActive(): Boolean = BookingSettings.isEnabled(null)

    override fun isOversized(size: Size2): Boolean {
        // Dimensions that are not pixel values count as unbounded.
        val width = (size.width as? Dimension.Pixels)?.pixels ?: Int.MAX_VALUE
        val height = (size.height as? Dimension.Pixels)?.pixels ?: Int.MAX_VALUE
        // Both sides must be over 100, so 200x50 is not oversized, while an undefined width with a
        // height of 150 is.
        return width > 100 && height > 100
    }

    public companion object Factory
}

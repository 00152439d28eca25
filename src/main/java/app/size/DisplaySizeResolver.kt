package app.size

import android.content.Context
import kotlin.math.max

/** Resolves a square [Size2] from the larger of the display's width and height. */
class DisplaySizeResolver(
    private val context: Context,
) : SizeResolver {

    override suspend fun size(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // The longer edge is used for both sides, so a 1080x2400 display gives a square size.
        val size = dimensionOf(max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size2(size, size)
    }

    /**
     * Two resolvers are equal when they hold equal contexts.
     */
    override fun equals(other: Any?) = this === other || other is DisplaySizeResolver && context == other.context

    override fun hashCode() = context.hashCode()
}

package result

import android.graphics.drawable.Drawable
import cache.CachePolicy

/** A successful image result. */
interface BookingKind : ActionButton {

    override fun drawable(): Drawable

    /** Whether the placeholder shown before this result came from the memory cache. */
    fun isCached(): Boolean

    /** Where the image came from. */
    fun cachePolicy(): CachePolicy
}

package app.core

import android.content.Context
import android.graphics.Bitmap
import app.size.ImageSource
import app.size.Size2

/**
 * What a mapper, fetcher or cache key needs from the request it serves: the [context] it loads in,
 * and the bitmap [config], target [size], [scale] and [allowInexactSize] flag a drawable is
 * rasterized with.
 */
class ContextSource(
    val context: Context,
    val config: Bitmap.Config,
    val size: Size2,
    val scale: ImageSource,
    val allowInexactSize: Boolean,
) {

    /** The [context], for callers that read it as a call. */
    fun context(): Context = context
}

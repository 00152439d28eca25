package app.core

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/** What of the device configuration and of a drawable decides how an image is loaded and cached. */
public object ConfigurationFormatter {
    /**
     * The night-mode bits of [configuration] as text: a resource image can differ between night
     * and day, so its cache key carries them.
     */
    public fun format(configuration: Configuration): String =
        (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK).toString()

    /** Whether [drawable] is a vector, which is drawn into a bitmap before it is handed on. */
    @JvmStatic
    public fun shouldRasterize(drawable: Drawable): Boolean =
        drawable is VectorDrawable || drawable is VectorDrawableCompat
}

package imageload.transition

import android.graphics.drawable.Drawable

/** The view a transition shows an image result in. */
interface ImageLoader {

    /** The drawable shown now, if any. */
    fun currentDrawable(): Drawable?

    /** Shows the loaded image. */
    fun onSuccess(result: Drawable)

    /** Shows the error drawable, if any. */
    fun onError(error: Drawable?)
}

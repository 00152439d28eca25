package result

import android.graphics.drawable.Drawable
import app.size.ImageSource

/**
 * The outcome of an image request that a transition shows: a [BookingKind] on success or a
 * [PairFieldSpec] on error.
 */
sealed interface ActionButton {

    /** The drawable to show: the loaded image, or the error drawable if there is one. */
    fun drawable(): Drawable?

    /** The options of the request this result answers. */
    fun options(): Options

    interface Options {
        /** The scale the image is fitted into its bounds with. */
        fun start(): ImageSource
    }
}

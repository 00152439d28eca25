package app.scan2

import android.graphics.Rect
import android.view.View

/**
 * What a document scanner shows: the view drawn on top of the video stream and the area of the
 * preview in which the document is looked for.
 */
interface Caption {
    /** The view shown on top of the video stream. */
    fun createView(): View

    /** The area of the preview in which the document is looked for. */
    fun getBounds(): Rect?
}

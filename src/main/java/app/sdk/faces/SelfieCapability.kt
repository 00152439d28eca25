package app.sdk.faces

import android.graphics.Rect
import android.view.View

/**
 * What a selfie scanner is built from and shows: its settings, the view drawn on top of the video
 * stream and the area of the preview in which the face is looked for.
 */
interface SelfieCapability {
    /** The debug flag, video mode and task type the scanner is built from. */
    fun getConfig(): SelfieConfig

    /** The area of the preview in which the face is looked for. */
    fun getArea(): Rect?

    /** The view shown on top of the video stream. */
    fun createComposeView(): View
}

package com.welrora.vision.internal

import android.graphics.Rect

/**
 * Points the camera's focus at the area of the preview in which content is looked for.
 */
interface CameraFocusManager {
    /** Sets the view's [displayRect] and the [previewRect] the preview fills within it. */
    fun setup(displayRect: Rect, previewRect: Rect)

    /** Sets where the area in which content is looked for is read from, on each use. */
    fun setContentDetectionAreaProvider(provider: () -> Rect)
}

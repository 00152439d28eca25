package com.welrora.vision.internal

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Matrix

/**
 * Fits the camera preview into the vision view and maps recognition coordinates to the screen.
 */
interface PreviewCalculator {
    /** Where the preview is laid out in the view, as of the last [setupTransformations]. */
    val previewHolderRect: Rect

    /** The matrix from recognition coordinates to screen coordinates, as of the last [setupTransformations]. */
    val recognitionToScreenCoordsMatrix: Matrix

    /** Recomputes [previewHolderRect] and [recognitionToScreenCoordsMatrix] for a view of [viewRect]. */
    fun setupTransformations(viewRect: Rect)
}

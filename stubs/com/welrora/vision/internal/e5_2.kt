// Stand-in for the Vision SDK's shrunk scanner view (e5_2), which no registry serves. Plain
// stand-in: no camera is here, so no preview shows and nothing is recognised; the view only keeps
// what it is given.
package com.welrora.vision.internal

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/** The scanner view a scanner fragment hosts, built from the parts of its [d5_2]. */
class e5_2(
    context: Context,
    val visionViewModel: Any,
    val mediaCodecDataSource: Any,
    val legacyPreviewCalculator: Any,
    val cameraFocusManager: Any,
) : FrameLayout(context) {

    /** The view shown on top of the video stream. */
    var overlayView: View? = null

    /** Gives the area of the preview in which content is looked for. */
    var contentDetectionAreaProvider: (() -> Rect?)? = null

    /** Whether the debug view shows on top of the video stream. */
    var debugViewVisible: Boolean = false
        private set

    /** Receives the debug view's output while the debug view is enabled. */
    var debugConsumer: Any? = null
        private set

    /** Enables the debug view, shown when [visibility] is true, with its output going to [consumer]. */
    fun enableDebugView(visibility: Boolean, consumer: Any) {
        debugViewVisible = visibility
        debugConsumer = consumer
    }

    /**
     * The matrix from recognition coordinates to screen coordinates; null, since no preview is
     * laid out here.
     */
    fun getRecognitionToScreenCoordsMatrixAndTranslation(): Matrix? = null

    /** Stops scanning; nothing runs here to stop. */
    fun stop() = Unit

    /** The number of capture steps; null, since no scan runs here. */
    val stepsCount: Int? = null

    /** Starts scanning; no camera is here, so nothing starts. */
    fun start() = Unit

    /** Moves to the next capture step; no scan runs here, so nothing moves. */
    fun moveToNextStep() = Unit

    /** Restarts the current capture step; no scan runs here, so nothing restarts. */
    fun resetCurrentStep() = Unit

    /** Takes a snapshot of the preview; no preview is here, so none is taken. */
    fun takeSnapshot() = Unit
}

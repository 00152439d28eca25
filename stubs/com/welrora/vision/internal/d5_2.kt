// Stand-in for the Vision SDK's shrunk scanner dependencies (d5_2), which no registry serves. Plain
// stand-in: it only carries the parts a scanner view is built from; nothing here scans.
package com.welrora.vision.internal

/** The parts a scanner fragment hands to its scanner view, and the analytics it reports to. */
interface d5_2 {
    /** The scanner's view model, handed to the scanner view. */
    val visionViewModel: Any

    /** The source of camera frames, handed to the scanner view. */
    val mediaCodecDataSource: Any

    /** The preview size calculator, handed to the scanner view. */
    val legacyPreviewCalculator: Any

    /** The camera focus manager, handed to the scanner view. */
    val cameraFocusManager: Any

    /** Receives the scanner's analytics events. */
    val visionAnalytics: VisionAnalytics

    /** Receives the debug view's output. */
    val debugConsumer: Any
}

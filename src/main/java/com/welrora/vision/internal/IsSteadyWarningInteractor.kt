package com.welrora.vision.internal

import app.scan2.ScanError

/**
 * Tells whether the device is held steady while a document is scanned.
 */
interface IsSteadyWarningInteractor {
    /** The warnings for a frame with [detections]; empty when the device is steady. */
    fun process(detections: List<FaceState>): List<ScanError>
}

package com.welrora.vision.internal

import app.scan2.ScanError

/**
 * Why text detection gave no result for a frame.
 */
sealed class DetectionErrors : Exception() {
    /** Detection is switched off. */
    object Disabled : DetectionErrors() {
        private fun readResolve(): Any = Disabled
    }

    /** Detection failed for the listed reasons. */
    class Failure(val errors: List<ScanError>) : DetectionErrors()
}

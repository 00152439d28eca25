package com.welrora.vision.internal

/**
 * Why a scan step gave no result for a frame.
 */
sealed class ScanError : Exception() {
    /** The face could not be used. */
    sealed class FaceError : ScanError() {
        /** No face was found in the frame. */
        object FaceNotFoundException : FaceError() {
            private fun readResolve(): Any = FaceNotFoundException
        }
    }

    /** The frame is unusable for the listed [warnings]. */
    class ImageWarningException(val warnings: List<app.scan2.ScanError>) : ScanError()
}

package com.welrora.vision.internal

/**
 * A face found in a frame.
 */
interface DocumentRequest {
    /** The box around the face. */
    val faceBox: CropArea

    /**
     * A face the fast face detector found: its box, whether its eyes are open, and how much of
     * its box lies in the frame.
     */
    data class FaceDetection(
        override val faceBox: CropArea,
        val isEyeOpen: Boolean,
        val faceBoxCoverage: Float,
    ) : DocumentRequest
}

package com.welrora.vision.internal

/**
 * A face found in a frame.
 */
interface DocumentRequest {
    /** The box around the face. */
    val faceBox: CropArea
}

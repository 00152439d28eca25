package com.welrora.vision.internal

/**
 * Records the scan's video through the [VideoRecorder] the camera preview attaches.
 */
interface VideoRecorderManager {
    /** Attaches [recorder], or detaches the current one when null. */
    fun setVideoRecorder(recorder: VideoRecorder?)
}

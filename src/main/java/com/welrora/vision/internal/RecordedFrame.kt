package com.welrora.vision.internal

/**
 * A frame taken while the scan's video was recording, with the time it was taken.
 */
interface RecordedFrame {
    /** When the frame was taken, in ms on the same clock as the recording's start. */
    val timestamp: Long
}

/**
 * A frame taken for a liveness task (such as a head turn).
 */
data class LivenessFrame(override val timestamp: Long) : RecordedFrame

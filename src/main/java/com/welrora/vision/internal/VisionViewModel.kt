package com.welrora.vision.internal

/**
 * The scanner's view model, as the vision view drives it for scanner steps of type
 * [SCANNER_STEP].
 */
interface VisionViewModel<SCANNER_STEP> {
    /** Records the scan's video; null when the scan records none. */
    val mediaRecorderManager: VideoRecorderManager?

    /** Stops scanning; the vision view calls it when the screen pauses or the preview leaves. */
    fun stop()
}

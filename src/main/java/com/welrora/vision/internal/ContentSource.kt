package com.welrora.vision.internal

/**
 * The scanner's source of where in the frame content is looked for.
 */
interface ContentSource {
    /** The area of the frame in which content is looked for. */
    fun contentDetectionArea(): CropArea
}

package com.welrora.vision.internal

import android.media.Image

/**
 * Checks a frame's brightness.
 */
interface ImageTooDarkConsumer {
    /** Returns when [image] is bright enough; otherwise throws [ScanError.ImageWarningException]. */
    suspend fun consume(image: Image)
}

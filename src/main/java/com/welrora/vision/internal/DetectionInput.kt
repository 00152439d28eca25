package com.welrora.vision.internal

import android.util.Size
import com.google.mlkit.vision.common.InputImage

/**
 * One frame handed to a [Detector]. The detectors take it as a whole.
 */
interface DetectionInput : VisionMarker {
    /** The frame as the ML Kit detectors take it. */
    val image: InputImage
}

/** The frame's width and height in pixels. */
internal val InputImage.size: Size
    get() = Size(width, height)

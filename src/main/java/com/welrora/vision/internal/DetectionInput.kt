package com.welrora.vision.internal

/**
 * One frame handed to a [Detector]. The detectors take it as a whole.
 */
interface DetectionInput : VisionMarker

// Stand-in for ML Kit vision-common's InputImage, which no registry serves here (only
// com.google.mlkit:common is). Only the image size the in-tree detectors read.
package com.google.mlkit.vision.common

/** A frame handed to an ML Kit detector. */
class InputImage private constructor(
    /** The frame's width in pixels. */
    val width: Int,
    /** The frame's height in pixels. */
    val height: Int,
)

/*
 * Reports portrait only for orientation hints of 0 or 180.
 */
package com.welrora.vision.internal

fun VisionInfo.isPortrait(): Boolean =
    orientationHint == 0 || orientationHint == 180

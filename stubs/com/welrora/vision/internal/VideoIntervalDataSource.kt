// Stand-in for the Vision SDK's VideoIntervalDataSource type, which no registry serves. Plain
// stand-in: the in-tree factories only hand it on as the ValueSource it is.
package com.welrora.vision.internal

/** The source of the video intervals of a selfie recording. */
interface VideoIntervalDataSource : ValueSource

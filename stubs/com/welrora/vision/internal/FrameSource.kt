// Stand-in for the Vision SDK's FrameSource type, which no registry serves. Plain stand-in: the in-
// tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** The source of the camera's frames. */
interface FrameSource

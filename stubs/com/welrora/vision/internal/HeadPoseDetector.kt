// Stand-in for the Vision SDK's HeadPoseDetector type, which no registry serves. Plain stand-in:
// the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Detects the pose of the head in a frame. */
interface HeadPoseDetector

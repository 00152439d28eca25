// Stand-in for the Vision SDK's SteadinessTracker type, which no registry serves. Plain stand-in:
// the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Tracks how steady the device is held. */
interface SteadinessTracker

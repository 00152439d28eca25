// Stand-in for the Vision SDK's MrzReader type, which no registry serves. Plain stand-in: the in-
// tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Reads a machine-readable zone from a frame. */
interface MrzReader

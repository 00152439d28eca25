// Stand-in for the Vision SDK's DocumentType2 type, which no registry serves. Plain stand-in: the
// in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** The fast face detector the detector module provides. */
interface DocumentType2

// Stand-in for the Vision SDK's DocumentImageValidator type, which no registry serves. Plain stand-
// in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Checks the images of a scanned document. */
interface DocumentImageValidator

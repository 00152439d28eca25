// Stand-in for the Vision SDK's DocumentDataValidator type, which no registry serves. Plain stand-
// in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Checks the data read from a scanned document. */
interface DocumentDataValidator

// Stand-in for the Vision SDK's DocumentTypeValidator type, which no registry serves. Plain stand-
// in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Checks the type of a scanned document. */
interface DocumentTypeValidator

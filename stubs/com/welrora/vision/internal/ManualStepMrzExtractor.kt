// Stand-in for the Vision SDK's ManualStepMrzExtractor type, which no registry serves. Plain stand-
// in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Extracts the machine-readable zone in a manual document step. */
interface ManualStepMrzExtractor

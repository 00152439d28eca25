// Stand-in for the Vision SDK's ScannerStepProvider type, which no registry serves. Plain stand-in:
// the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Provides the document scanner's steps. */
interface ScannerStepProvider

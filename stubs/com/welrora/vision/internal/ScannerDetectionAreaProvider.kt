// Stand-in for the Vision SDK's ScannerDetectionAreaProvider type, which no registry serves. Plain
// stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Gives the area of the preview in which the scanner looks for content. */
interface ScannerDetectionAreaProvider : MrzTextDetector

// Stand-in for the Vision SDK's ScannerTimeoutConsumer type, which no registry serves. Plain stand-
// in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Reacts when a document scanner step times out. */
interface ScannerTimeoutConsumer

// Stand-in for the Vision SDK's SelfieScannerErrorMapper type, which no registry serves. Plain
// stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Maps the selfie scanner's errors. */
interface SelfieScannerErrorMapper

// Stand-in for the Vision SDK's VisionDocumentScannerFeatureConfig type, which no registry serves.
// Plain stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** The document scanner's feature settings. */
interface VisionDocumentScannerFeatureConfig

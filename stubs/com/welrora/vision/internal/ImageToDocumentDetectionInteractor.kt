// Stand-in for the Vision SDK's ImageToDocumentDetectionInteractor type, which no registry serves.
// Plain stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Detects the document in a frame. */
interface ImageToDocumentDetectionInteractor

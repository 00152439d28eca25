// Stand-in for the Vision SDK's ImageToDocumentStepResultInteractor type, which no registry serves.
// Plain stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Turns a scanner step's image result into the document step's result. */
interface ImageToDocumentStepResultInteractor

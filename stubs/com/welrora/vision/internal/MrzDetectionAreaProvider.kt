// Stand-in for the Vision SDK's MrzDetectionAreaProvider type, which no registry serves. Plain
// stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Gives the area in which the machine-readable zone is looked for. */
interface MrzDetectionAreaProvider : MrzCandidateSource

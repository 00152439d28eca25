// Stand-in for the Vision SDK's MrzCandidateSource type, which no registry serves. Plain stand-in:
// the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** The source of machine-readable zone candidates. */
interface MrzCandidateSource

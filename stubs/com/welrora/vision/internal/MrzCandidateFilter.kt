// Stand-in for the Vision SDK's MrzCandidateFilter type, which no registry serves. Plain stand-in:
// the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Filters machine-readable zone candidates. */
interface MrzCandidateFilter

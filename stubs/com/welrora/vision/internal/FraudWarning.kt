// Stand-in for the Vision SDK's FraudWarning type, which no registry serves. Plain stand-in: the
// in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Checks the turn-head-left step for warnings. */
interface FraudWarning

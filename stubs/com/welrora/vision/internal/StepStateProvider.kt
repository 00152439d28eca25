// Stand-in for the Vision SDK's StepStateProvider type, which no registry serves. Plain stand-in:
// the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Provides the state of the scanner's steps. */
interface StepStateProvider

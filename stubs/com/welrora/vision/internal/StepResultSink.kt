// Stand-in for the Vision SDK's StepResultSink type, which no registry serves. Plain stand-in: the
// in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Receives the results of the selfie scanner's steps. */
interface StepResultSink

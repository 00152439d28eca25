// Stand-in for the Vision SDK's StepsAdapter type, which no registry serves. Plain stand-in: the
// in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Adapts the scanner's steps to the scanner. */
interface StepsAdapter

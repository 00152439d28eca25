// Stand-in for the Vision SDK's HeadTurnValidator type, which no registry serves. Plain stand-in:
// the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Checks that the head turns as asked. */
interface HeadTurnValidator

// Stand-in for the Vision SDK's TimeoutConsumer type, which no registry serves. Plain stand-in: the
// in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Reacts when a selfie step times out. */
interface TimeoutConsumer

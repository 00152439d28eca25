// Stand-in for a type of the Vision SDK that its generated factories hand on, which no registry
// serves. Plain stand-in: no members, as no caller in the tree reads any.
package com.welrora.vision.internal

/** Checks that the device is held steady during the selfie step. */
interface SteadinessCheck

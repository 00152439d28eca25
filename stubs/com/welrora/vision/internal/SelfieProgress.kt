// Stand-in for a type of the Vision SDK that its generated factories hand on, which no registry
// serves. Plain stand-in: no members, as no caller in the tree reads any.
package com.welrora.vision.internal

/** Reports the selfie scanner's progress and warnings. */
interface SelfieProgress

// Stand-in for the Vision SDK's IsSteadyWarningInteractor type, which no registry serves. Plain stand-in: the in-tree
// factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Warns when the device is not held steady. */
interface IsSteadyWarningInteractor

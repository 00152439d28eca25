// Stand-in for the Vision SDK's step settings type, which no registry serves. Plain stand-in: the
// in-tree code only hands it on, so it has no members here.
package com.welrora.vision.internal

/** The settings a scanner step runs with. */
interface StepConfig

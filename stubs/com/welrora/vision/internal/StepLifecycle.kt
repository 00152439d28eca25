// Stand-in for the Vision SDK's step lifecycle type, which no registry serves. Plain stand-in: only
// the two calls the scanner steps declare.
package com.welrora.vision.internal

/** A scanner step that is started and stopped. */
interface StepLifecycle {
    /** Starts the step. */
    fun start()

    /** Stops the step. */
    fun stop()
}

package com.welrora.vision.internal

/**
 * Why the start of the scan's video could not be worked out.
 */
class ActionLabel private constructor() : IllegalStateException() {
    companion object PairFieldSpec {
        /** No frame gives the timestamp the trimming needs. A new exception on each read. */
        val missingTimestamp: ActionLabel
            get() = ActionLabel()
    }
}

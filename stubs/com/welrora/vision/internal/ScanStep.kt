// Stand-in for the Vision SDK's scan step type, which no registry serves. Plain stand-in: only the
// member the in-tree step sequencer reads.
package com.welrora.vision.internal

/** One step of a scan, working on inputs of type [T]. */
interface ScanStep<T> : StepLifecycle {
    /** The settings this step runs with. */
    val stepConfig: StepConfig
}

package com.welrora.vision.internal

import mrz.Result

/**
 * One step of a scan: between [start] and [stop] it processes each input of type [T] it is
 * given, until it is completed.
 */
interface ScanStep<T> : StepLifecycle {
    /** The configuration the step is built with. */
    val stepConfig: StepConfig

    /** Whether the step has finished. */
    var isCompleted: Boolean

    /** The outcome of processing [input]: success, or the failure that keeps the step going. */
    suspend fun process(input: T): Result<Unit>
}

package com.welrora.vision.internal

/**
 * A part of a scan that runs between [start] and [stop].
 */
interface StepLifecycle {
    fun start()

    fun stop()
}

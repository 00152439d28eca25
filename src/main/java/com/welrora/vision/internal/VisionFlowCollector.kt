package com.welrora.vision.internal

import model.PairFieldSpec

/**
 * Suspending callback that onEach calls once for each emitted PairFieldSpec.
 */
internal class VisionFlowCollector(
    private val viewModel: VisionViewModel<*>
) : suspend (PairFieldSpec) -> Unit {
    // Emitted values are consumed without further handling.
    override suspend fun invoke(spec: PairFieldSpec) {
    }
}

package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands on the success bodies of [source]'s responses, or the values of a Flow<Result<*>>. Each
 * collect call subscribes to the source again; nothing is cached or shared.
 */
@SuppressWarnings("all")
class PassthroughFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each upstream value is handed to PassthroughFlowCollector, which wraps the downstream
        // collector.
        source.collect(PassthroughFlowCollector(collector))
    }
}

/**
 * A Result is unwrapped to its value, and its failure thrown; a response goes through
 * [MappedBodyCollectorU], as in [PassThroughFlow].
 */
private class PassthroughFlowCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    private val responses = MappedBodyCollectorU(collector)

    override suspend fun emit(value: Any?) {
        if (value is Result<*>) collector.emit(value.getOrThrow()) else responses.emit(value)
    }
}

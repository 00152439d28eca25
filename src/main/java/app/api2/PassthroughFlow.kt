package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands on the values of [source] (responses, or the Results of a Flow<Result<*>>). Each collect
 * call subscribes to the source again; nothing is cached or shared.
 */
@SuppressWarnings("all")
class PassthroughFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each upstream value is handed to PassthroughFlowCollector, which wraps the downstream
        // collector.
        source.collect(PassthroughFlowCollector(collector))
    }
}

/** Emits each value unchanged; a Result is unwrapped to its value, and its failure is thrown. */
private class PassthroughFlowCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(if (value is Result<*>) value.getOrThrow() else value)
    }
}

/*
 * Wraps a FlowCollector so each value goes through transform before reaching it.
 */
package app.flow9

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector<T, R>(
    private val collector: FlowCollector<R>,
    private val transform: (T) -> R,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(transform(value))
    }
}

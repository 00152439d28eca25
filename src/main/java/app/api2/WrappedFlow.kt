/*
 * Collecting this flow collects its source through a StatusCheckedCollector that wraps the
 * caller's collector.
 */
package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WrappedFlow<T>(
    private val source: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Both generic casts are erased at runtime, so neither checks the element type.
        @Suppress("UNCHECKED_CAST")
        source.collect(StatusCheckedFlow.StatusCheckedCollector(collector as FlowCollector<Unit>) as FlowCollector<T>)
    }
}

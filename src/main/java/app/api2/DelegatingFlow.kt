/*
 * Wraps a flow so each collection wraps the collector in ResponseBodyCollectorD first.
 */
package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelegatingFlow<T>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Casts are erased at runtime, so nothing checks T here.
        @Suppress("UNCHECKED_CAST")
        flow.collect(ResponseBodyCollectorD(collector as FlowCollector<app.model10.TaskFlow>) as FlowCollector<T>)
    }
}

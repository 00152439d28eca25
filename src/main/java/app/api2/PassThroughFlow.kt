/*
 * Collects the source through a MappedBodyCollectorU wrapped around the collector, only once this
 * flow is itself collected.
 */
package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PassThroughFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MappedBodyCollectorU(collector))
    }
}

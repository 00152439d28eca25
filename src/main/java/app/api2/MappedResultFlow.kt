/*
 * Applies MappedResultCollector lazily: nothing runs until collect, then each source value is
 * unwrapped as it arrives.
 */
package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedResultFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MappedResultCollector(collector))
    }
}

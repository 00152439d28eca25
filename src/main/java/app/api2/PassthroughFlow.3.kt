package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassthroughFlow(
    private val source: Flow<Result<*>>
) : Flow<Any?> {
    /**
     * Each collect call subscribes to the source again; nothing is cached or shared.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ResultMappingCollector(collector))
    }
}

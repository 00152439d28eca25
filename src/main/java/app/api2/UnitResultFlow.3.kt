package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import api.client.core.ApiResponse

class UnitResultFlow(
    private val source: Flow<ApiResponse>
) : Flow<Unit> by object: Flow<Unit> {
    /**
     * Cold flow: each collect re-collects source and sends every response through
     * UnitResultCollector.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(UnitResultCollector(collector))
    }
}

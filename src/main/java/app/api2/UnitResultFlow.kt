package app.api2

import api.client.core.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitResultFlow(
    private val flow: Flow<ApiResponse>
) : Flow<Unit> {
    /**
     * Every upstream response passes through ResponseCollector4, which wraps the downstream Unit
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(ResponseCollector4(collector))
    }
}

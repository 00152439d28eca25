package app.api2

import api.client.core.ApiResponse
import app.model10.ValidationOutcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemResultFlow(
    private val flow: Flow<ApiResponse>
) : Flow<ValidationOutcome> {
    /**
     * Each collect wraps the downstream collector afresh, so a failing response ends only that
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<ValidationOutcome>) {
        flow.collect(ItemResultCollector(collector))
    }
}

package app.api2

import api.client.core.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The success bodies of [flow] as [T] (a ValidationOutcome, an AccountOverview, ...). */
class ItemResultFlow<T>(
    private val flow: Flow<ApiResponse>
) : Flow<T> {
    /**
     * Each collect wraps the downstream collector afresh, so a failing response ends only that
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ItemResultCollector(collector))
    }
}

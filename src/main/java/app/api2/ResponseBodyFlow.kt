package app.api2

import api.client.core.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model10.TaskFlow

/** Maps a flow of API responses to the flow of their bodies. */
class ResponseBodyFlow(
    private val flow: Flow<ApiResponse>,
) : Flow<TaskFlow> {
    
    /**
     * A new wrapper is created for each collection, so an error response ends that collection
     * only.
     */
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(ResponseBodyCollector(collector))
    }
}

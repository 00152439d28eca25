package app.api2

import api.client.core.ApiResponse
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of API responses to a flow of [TaskFlow] bodies
 * @param upstream Upstream flow
 */
class TaskFlowResponseFlow(val upstream: Flow<ApiResponse>) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        // The collector is wrapped anew on every collect, and the first failing response ends that
        // collection.
        upstream.collect(TaskFlowResponseCollector(collector))
    }
}

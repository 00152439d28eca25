package app.api2

import api.client.core.ApiResponse
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of API responses to a flow of [TaskFlow] bodies
 * @param upstream Upstream flow
 */
class TaskFlowResponseFlowAlt(val upstream: Flow<ApiResponse>) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        // Collection is cold: upstream restarts on each collect, and a response that is not a
        // success throws out of it.
        upstream.collect(TaskFlowResponseCollectorAlt(collector))
    }
}

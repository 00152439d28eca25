/*
 * Presents a Flow of ApiResponse as a Flow of TaskFlow, unwrapping each response through
 * TaskFlowBodyCollector every time it is collected.
 */
package app.api2

import app.model10.TaskFlow
import api.client.core.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskFlowBodyFlow(private val source: Flow<ApiResponse>) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        source.collect(TaskFlowBodyCollector(collector))
    }
}

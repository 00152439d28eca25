/*
 * Turns a response flow into a flow of TaskFlow; each collect runs the upstream again through
 * ErrorMappingCollectorC, which throws on non-success responses.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorMappingFlowC(
    private val flow: Flow<ApiResponse>,
) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(ErrorMappingCollectorC(collector))
    }
}

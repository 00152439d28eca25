/*
 * Presents a response flow as a flow of TaskFlow; each collect re-collects the upstream through
 * ErrorMappingCollector, which throws on non-success responses.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorMappingFlow3(
    private val flow: Flow<ApiResponse>,
) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(ErrorMappingCollector(collector))
    }
}

/*
 * Exposes an ApiResponse flow as TaskFlow values by collecting it through a new
 * ResponseUnwrappingCollector on every collect.
 */
package app.api2

import app.model10.TaskFlow
import api.client.core.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ResponseUnwrappingFlow(
    private val flow: Flow<ApiResponse>,
) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(ResponseUnwrappingCollector(collector))
    }
}

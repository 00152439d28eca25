/*
 * Each collect wraps the downstream collector in a new ResponseCollector1 and collects the source
 * flow, so TaskFlow bodies pass through and non-success responses throw.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseFlowMapper1(private val flow: Flow<ApiResponse>) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(ResponseCollector1(collector))
    }
}

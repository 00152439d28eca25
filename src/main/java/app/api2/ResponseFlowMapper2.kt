/*
 * Each collect wraps the downstream collector in a new ResponseCollector2 and collects the source
 * flow, so ValidationOutcome bodies pass through and non-success responses throw.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.ValidationOutcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseFlowMapper2(private val flow: Flow<ApiResponse>) : Flow<ValidationOutcome> {
    override suspend fun collect(collector: FlowCollector<ValidationOutcome>) {
        flow.collect(ResponseCollector2(collector))
    }
}

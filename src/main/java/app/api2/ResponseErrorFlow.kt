/*
 * Presents a flow of ApiResponse as a flow of Status3 by collecting the source through
 * ResponseErrorCollector.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.Status3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseErrorFlow(
    private val source: Flow<ApiResponse>,
) : Flow<Status3> {
    override suspend fun collect(collector: FlowCollector<Status3>) {
        source.collect(ResponseErrorCollector(collector))
    }
}

/*
 * Maps a flow of ApiResponse to a flow of TaskFlow bodies by wrapping each downstream collector in
 * RecordResultCollector.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordResultFlow(
    private val flow: Flow<ApiResponse>
) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(RecordResultCollector(collector))
    }
}

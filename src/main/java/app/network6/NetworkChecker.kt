/*
 * Times a GET request and emits the first mapped result as a single TimingRecord, or throws a
 * not-connected error when the timing check fails.
 */
package app.network6

import app.api2.FlowApiClient2
import app.mapping16.ItemMapper
import app.model10.AppBinding
import messages2.TimingRecord
import com.obtavex.mobile.securetransport.http.HTTPException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.time.measureTimedValue

class NetworkChecker(
    private val client: FlowApiClient2 = FlowApiClient2()
) {
    fun checkConnectivity(path: String): Flow<TimingRecord> {
        return flow {
            // The timing covers the request, the cast and mapping, and the wait for the first
            // item; an item that is not an AppBinding throws ClassCastException.
            val (meta, duration) = measureTimedValue {
                client.get(path)
                    .map { item -> ItemMapper.toItemModel(item as AppBinding) }
                    .first()
            }

            // Fails as offline when the request took at least the reported value in milliseconds
            val totalDelay = meta.startTime - duration.inWholeMilliseconds
            // For example, a startTime of 500 with a 700 ms request gives -200, so the flow throws
            // instead of emitting.
            if (totalDelay <= 0) {
                throw HTTPException.NotConnectedToInternet
            }

            emit(meta)
        }
    }
}

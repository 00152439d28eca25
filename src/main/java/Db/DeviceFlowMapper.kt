/*
 * Adapts an untyped flow into a BookingDetail flow; each collect forwards the source through a new
 * DeviceFlowCollector, which maps each emitted value.
 */
package Db

import app.billing.BookingDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceFlowMapper(
    private val flow: Flow<Any?>,
) : Flow<BookingDetail> {
    override suspend fun collect(collector: FlowCollector<BookingDetail>) {
        flow
            .collect(
                DeviceFlowCollector(collector)
            )
    }
}

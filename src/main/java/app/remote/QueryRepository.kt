/*
 * Turns payment results from the API into schedule records. query wraps the event id in ProductId
 * for postResult, and the returned flow converts each Payment with toGroupModel as it is
 * collected.
 */
package app.remote

import app.api2.ApiRequests3
import app.data.model.ScheduleRecord
import app.model10.Payment
import app.model10.ProductId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapper.toGroupModel

class QueryRepository(private val api: ApiRequests3 = ApiRequests3()) {

    fun query(itemId: String, eventId: String): Flow<ScheduleRecord> =
        api.postResult(itemId, ProductId(eventId)).toRecordFlow()

    private fun Flow<Payment>.toRecordFlow(): Flow<ScheduleRecord> =
        LinkFlow(this)

    private class LinkFlow(private val flow: Flow<Payment>): Flow<ScheduleRecord> {
        // Each collection of this flow collects the upstream payment flow once and emits one
        // schedule per payment, in the same order.
        override suspend fun collect(collector: FlowCollector<ScheduleRecord>) =
            flow.collect { response ->
                val schedule = response.toGroupModel()
                collector.emit(schedule)
            }
    }
}

/*
 * Streams event records for a contract by collecting the PaymentTransaction flow from getResource
 * and converting each item with toCollectionModel.
 */
package app.remote

import app.api2.ApiRequests3
import app.data.model.EventRecord
import app.model10.PaymentTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapper.toCollectionModel

class WatchRepository(private val api: ApiRequests3 = ApiRequests3()) {

    fun watch(contractId: String): Flow<EventRecord> =
        api.getResource(contractId).toRecordFlow()

    private fun Flow<PaymentTransaction>.toRecordFlow(): Flow<EventRecord> =
        RecordFlow(this)

    private class RecordFlow(private val flow: Flow<PaymentTransaction>): Flow<EventRecord> {
        // Each upstream item yields exactly one record, and nothing is buffered, so the upstream
        // waits while the collector handles each record.
        override suspend fun collect(collector: FlowCollector<EventRecord>) =
            flow.collect { response ->
                val record = response.toCollectionModel()
                collector.emit(record)
            }
    }
}

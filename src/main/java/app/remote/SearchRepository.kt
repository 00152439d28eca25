/*
 * Fetches link records. search wraps authToken in Token2 and sends it to postResourceWithBody with
 * contractId, token and the nullable tag; the returned flow converts each PaymentRequest4 with
 * toRecordModel as it is collected.
 */
package app.remote

import app.api2.ApiRequests3
import app.data.model.LinkRecord
import app.model10.PaymentRequest4
import app.model10.Token2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapper.toRecordModel

class SearchRepository(private val api: ApiRequests3 = ApiRequests3()) {

    fun search(contractId: String, token: String, authToken: String, tag: String?): Flow<LinkRecord> =
        api.postResourceWithBody(contractId, token, Token2(authToken), tag).toRecordFlow()

    private fun Flow<PaymentRequest4>.toRecordFlow(): Flow<LinkRecord> =
        MergedFlow(this)

    private class MergedFlow(private val flow: Flow<PaymentRequest4>): Flow<LinkRecord> {
        // Mapping and emitting run inside the upstream collect, so an exception from the upstream
        // or from toRecordModel reaches whoever collects this flow.
        override suspend fun collect(collector: FlowCollector<LinkRecord>) =
            flow.collect { response ->
                val record = response.toRecordModel()
                collector.emit(record)
            }
    }
}

/*
 * Turns the TppConsent stream that the client's getContacts gives for a UUID into a stream of
 * Notice values. watchRecords wraps that flow, and collecting the wrapper collects the client
 * flow. Each item goes through AccountMapper.toBalanceInfo to the caller's collector, one for one
 * and in order.
 */
package media.repo

import app.account5.Notice
import app.api2.ResourceApi
import app.mapper7.AccountMapper
import app.model10.TppConsent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class RecordSource(
    private val client: ResourceApi = ResourceApi(),
) {
    fun watchRecords(uuid: UUID): Flow<Notice> {
        val generatedFlow: Flow<TppConsent> = client.getContacts(uuid.toString())
        return RecordMappingFlow(generatedFlow)
    }

    private class RecordMappingFlow(
        private val flow: Flow<TppConsent>,
    ) : Flow<Notice> {
        override suspend fun collect(collector: FlowCollector<Notice>) {
            // Completion and errors from the client flow reach the caller unchanged, since nothing
            // here catches them.
            flow.collect(RecordMappingCollector(collector))
        }
    }

    private class RecordMappingCollector(
        private val collector: FlowCollector<Notice>,
    ) : FlowCollector<TppConsent> {
        override suspend fun emit(value: TppConsent) {
            collector.emit(AccountMapper.toBalanceInfo(value)) // mapping happens here
        }
    }
}

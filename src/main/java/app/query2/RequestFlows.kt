/*
 * Builds a FrequencyAmount from a StringPair, opens the remote client's pull stream with it, and
 * re-emits every TaskFlow from that stream as a CacheRecord made by ResultMapper.toModel; fetch is
 * only another entry point to query.
 */
package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.FrequencyAmount
import app.model10.TaskFlow
import app.model5.StringPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestFlows(private val service: RemoteClient = RemoteClient()) {
    /**
     * For example, a pair whose first is "x" and second is "y" is sent as FrequencyAmount("y",
     * "x").
     */
    fun query(pair: StringPair): Flow<CacheRecord> {
        // The request takes the pair's values in reverse order.
        val dto = service.pullStream(FrequencyAmount(pair.second, pair.first))
        return MappedRequestFlow(dto)
    }

    /** [query] for the chosen pair, as the refresh view model calls it. */
    fun fetch(pair: StringPair): Flow<CacheRecord> = query(pair)

    private class MappedRequestFlow(
        private val flow: Flow<TaskFlow>,
    ) : Flow<CacheRecord> {
        override suspend fun collect(collector: FlowCollector<CacheRecord>) {
            // A new mapping collector is created for each collect call, so separate collections
            // each map their own values.
            flow.collect(MappedRequestCollector(collector))
        }

        private class MappedRequestCollector(
            private val collector: FlowCollector<CacheRecord>,
        ) : FlowCollector<TaskFlow> {
            override suspend fun emit(value: TaskFlow) {
                collector.emit(ResultMapper.toModel(value))
            }
        }
    }
}

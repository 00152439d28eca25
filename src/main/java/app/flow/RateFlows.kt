/*
 * Turns the GET fetch for a client uuid into a Flow of ScheduleEntry values. RateMappedFlow does
 * its work only at collection time: it wraps the downstream collector so that each SwitchRequest
 * is mapped with toOwner before it is forwarded, one item at a time and in upstream order.
 */
package app.flow

import app.account8.toOwner
import app.api2.BankingApiClient
import app.approval.ScheduleEntry
import app.model10.SwitchRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RateFlows(private val api: BankingApiClient = BankingApiClient()) {
    fun observeRates(clientUuid: String): Flow<ScheduleEntry> =
        RateMappedFlow(
            api.fetchGet(clientUuid)
        )

    class RateMappedFlow(private val flow: Flow<SwitchRequest>) : Flow<ScheduleEntry> {
        class RateMappingCollector(private val collector: FlowCollector<ScheduleEntry>) : FlowCollector<SwitchRequest> {
            override suspend fun emit(value: SwitchRequest) {
                collector.emit(value.toOwner())
            }
        }
        override suspend fun collect(collector: FlowCollector<ScheduleEntry>) {
            // Suspends until the upstream completes, and any exception from the fetch or from
            // toOwner reaches the caller of collect.
            flow.collect(RateMappingCollector(collector))
        }
    }
}

/*
 * Exposes the id-based fetch from BankingApiClient as a Flow of Registration values.
 * BalanceMappedFlow maps only when collected: it wraps the downstream collector so that each
 * AccountSwitchRequest2 is converted with toAccount and forwarded in upstream order.
 */
package app.flow

import app.account8.toAccount
import app.api2.BankingApiClient
import app.approval.Registration
import app.model10.AccountSwitchRequest2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BalanceFlows(private val api: BankingApiClient = BankingApiClient()) {
    fun observeBalances(productUuid: String): Flow<Registration> =
        BalanceMappedFlow(
            api.fetchWithId(productUuid)
        )

    class BalanceMappedFlow(private val flow: Flow<AccountSwitchRequest2>) : Flow<Registration> {
        class BalanceMappingCollector(private val collector: FlowCollector<Registration>) : FlowCollector<AccountSwitchRequest2> {
            override suspend fun emit(value: AccountSwitchRequest2) {
                collector.emit(value.toAccount())
            }
        }
        override suspend fun collect(collector: FlowCollector<Registration>) {
            // Each collect call gets its own mapping collector, so separate subscribers never
            // share a downstream.
            flow.collect(BalanceMappingCollector(collector))
        }
    }
}

/*
 * Exposes the name-based fetch for an account number as a Flow of ApprovalRequestType values.
 * TransferMappedFlow wraps the downstream collector at collection time. For each
 * SwitchActionWrapper, it takes the switchAction field, maps it with toApprovalType and forwards
 * the result in upstream order.
 */
package app.flow

import app.account8.toApprovalType
import app.api2.BankingApiClient
import app.approval.ApprovalRequestType
import app.model10.SwitchActionWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferFlows(private val api: BankingApiClient = BankingApiClient()) {
    fun observeTransfers(accountNumber: String): Flow<ApprovalRequestType> =
        TransferMappedFlow(
            api.fetchWithName(accountNumber)
        )

    class TransferMappedFlow(private val flow: Flow<SwitchActionWrapper>) :
        Flow<ApprovalRequestType> {
        class TransferMappingCollector(private val collector: FlowCollector<ApprovalRequestType>) :
            FlowCollector<SwitchActionWrapper> {
            override suspend fun emit(value: SwitchActionWrapper) {
                collector.emit(value.switchAction.toApprovalType())
            }
        }

        override suspend fun collect(collector: FlowCollector<ApprovalRequestType>) {
            // Suspends until the upstream ends, and exceptions from the fetch or the mapping
            // propagate to the collector's caller.
            flow.collect(TransferMappingCollector(collector))
        }
    }
}

package app.uri2

import app.api2.BankingFlows
import app.model10.EligibleAccounts
import data.mapping.AddressMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wrapper around the client's `getWithoutQuery` flow. */
class ListItemFlows(
    private val client: BankingFlows = BankingFlows(),
) {
    /** Returns the client's flow with each account mapped through [AddressMapper]. */
    fun sendConfirmClick(): Flow<List<Any>> {
        val addressFlow = client.getWithoutQuery()
        return DtoFlow(addressFlow)
    }

    /** Maps each [EligibleAccounts] of the wrapped flow to a list of mapped accounts. */
    private class DtoFlow(
        private val dtoFlow: Flow<EligibleAccounts>,
    ) : Flow<List<Any>> {
        override suspend fun collect(collector: FlowCollector<List<Any>>) {
            dtoFlow.collect(CollectorAdapter(collector))
        }

        /** Forwards the mapped accounts of each [EligibleAccounts] to the downstream collector. */
        private class CollectorAdapter(
            private val collector: FlowCollector<List<Any>>,
        ) : FlowCollector<EligibleAccounts> {
            override suspend fun emit(value: EligibleAccounts) {
                // Order is kept. An empty eligibleAccounts still emits an empty list instead of
                // skipping the item.
                val ids = value.eligibleAccounts.map { dto -> AddressMapper.map(dto) }
                collector.emit(ids)
            }
        }
    }
}

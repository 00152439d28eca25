/*
 * Fetches item lists from TransactionApi2 as a Flow and converts each emitted ItemList into a list
 * of entries with ItemMapper.
 */
package app.transactions2

import app.api2.TransactionApi2
import app.mapper.ItemMapper
import app.mapper.SortMapper
import app.model10.ItemList
import endpoint.SortOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionFlowProvider(
    private val client: TransactionApi2 = TransactionApi2()
) {
    /**
     * A null sort order becomes a null format, and free is passed on unchanged as items.
     */
    fun transactionsFlow(sort: SortOrder?, free: List<Any?>?): Flow<List<Any?>> {
        val wire = client.getRates(
            format = sort?.let { SortMapper.toSortParam(it) },
            items = free
        )
        return wire.mapToEntries()
    }
}

/**
 * The flow is cold, so each collect starts a new upstream collection and maps each ItemList in
 * order as it arrives.
 */
private fun Flow<ItemList>.mapToEntries(): Flow<List<Any?>> =
    object : Flow<List<Any?>> {
        override suspend fun collect(collector: FlowCollector<List<Any?>>) {
            val source = this@mapToEntries
            source.collect(object : FlowCollector<ItemList> {
                override suspend fun emit(value: ItemList) {
                    // Any exception from ItemMapper or from the downstream collector propagates up
                    // through the upstream collect.
                    collector.emit(ItemMapper.toEntries(value))
                }
            })
        }
    }

/*
 * Sends an Order through the client's postBodyFlow as a RecurringOrder and exposes the reply as
 * snapshots: search converts the side, duration, instrument and price, and ResultFlow's collector
 * maps each SellOrderRequest it receives with ProductMapper.mapSummary.
 */
package app.flow7

import app.api2.ApiService3
import app.domain.Order
import app.domain.Snapshot
import app.mapper2.ProductMapper
import app.model10.RecurringOrder
import app.model10.SellOrderRequest
import conversion.DateConverter
import sa.DoubleConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchRepository(
    private val client: ApiService3 = ApiService3()
) {

    fun search(order: Order): Flow<Snapshot> {
        val segment = ProductMapper.toSide(order.side)
        // Only client reference, recurrence, instrument, price and the all-or-none flag (sent as
        // sellAll) go into the body, so unlike findRecords no quantity or comment is passed;
        // instrument and price are converted only when non-null.
        val call = client.postBodyFlow(
            segment,
            order.accountId,
            order.symbol,
            RecurringOrder(
                order.clientRef,
                ProductMapper.toRecurrence(order.duration),
                order.instrument?.let { DateConverter.convert(it) },
                order.price?.let { DoubleConverter.convert(it) },
                sellAll = order.allOrNone
            )
        )
        return ResultFlow(call as Flow<SellOrderRequest>)
    }

    private class ResultFlow(
        private val flow: Flow<SellOrderRequest>
    ) : Flow<Snapshot> {
        override suspend fun collect(collector: FlowCollector<Snapshot>) {
            flow.collect(ResultCollector(collector))
        }

        private class ResultCollector(
            private val collector: FlowCollector<Snapshot>
        ) : FlowCollector<SellOrderRequest> {
            override suspend fun emit(value: SellOrderRequest) {
                // Each upstream value yields exactly one Snapshot downstream.
                val result = ProductMapper.mapSummary(value)
                collector.emit(result)
            }
        }
    }
}

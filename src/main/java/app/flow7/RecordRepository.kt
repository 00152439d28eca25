/*
 * Submits an Order through the client's postFlow and exposes the reply as plain strings:
 * findRecords converts the order's side, duration, instrument and price into request values, and
 * RecordFlow's collector emits the message text of each ErrorMessage the call produces.
 */
package app.flow7

import app.api2.ApiService3
import app.domain.Order
import app.mapper2.ProductMapper
import app.model10.ErrorMessage
import app.model10.SearchFilter
import conversion.DateConverter
import sa.DoubleConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordRepository(
    private val client: ApiService3 = ApiService3()
) {

    fun findRecords(order: Order): Flow<String> {
        // Field conversion happens when findRecords is called, not when the returned flow is
        // collected.
        val segment = ProductMapper.toSide(order.side)
        // Instrument and price go through their converters only when non-null; a null in either is
        // passed on as null.
        val call = client.postFlow(
            segment,
            order.accountId,
            order.symbol,
            SearchFilter(
                order.clientRef,
                ProductMapper.toRecurrence(order.duration),
                order.instrument?.let { DateConverter.convert(it) },
                order.price?.let { DoubleConverter.convert(it) },
                order.quantity,
                allOrNone = order.allOrNone,
                comment = order.comment
            )
        )
        return RecordFlow(call as Flow<ErrorMessage>)
    }

    private class RecordFlow(
        private val flow: Flow<ErrorMessage>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(RecordCollector(collector))
        }

        private class RecordCollector(
            private val collector: FlowCollector<String>
        ) : FlowCollector<ErrorMessage> {
            override suspend fun emit(value: ErrorMessage) {
                val result = value.message
                collector.emit(result)
            }
        }
    }
}

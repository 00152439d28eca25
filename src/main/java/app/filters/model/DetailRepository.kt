/*
 * Turns an account reference into a flow of Listing values: it asks RequestFlows5 for the
 * reference's TransactionPage flow and maps each page through CardMapper.
 */
package app.filters.model

import app.api2.RequestFlows5
import app.challenge.Listing
import app.mapping13.CardMapper
import app.model10.TransactionPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DetailRepository(
    private val client: RequestFlows5 = RequestFlows5()
) {
    fun fetchDetail(reference: String): Flow<Listing> {
        val flow = client.lookupAccount(reference)

        // The upstream flow is created when fetchDetail is called, but it is collected only when
        // this wrapper is collected, once per collection, giving one Listing per page in the same
        // order.
        return object : Flow<Listing> {
            override suspend fun collect(collector: FlowCollector<Listing>) {
                flow.collect(object : FlowCollector<TransactionPage> {
                    override suspend fun emit(value: TransactionPage) {
                        collector.emit(CardMapper.mapCard(value))
                    }
                })
            }
        }
    }
}

/*
 * Exposes a query as a stream of portfolio lists: findItems gets a flow of ItemList2 from the
 * client's path call and wraps it in ItemFlow, whose collector converts each value with
 * PortfolioMapper and emits one list per value.
 */
package app.flow7

import app.api2.ApiService3
import app.domain.Portfolio
import app.mapper2.PortfolioMapper
import app.model10.ItemList2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemRepository(
    private val client: ApiService3 = ApiService3()
) {

    fun findItems(query: String): Flow<List<Portfolio>> {
        val request = client.getPathFlow(query)
        return ItemFlow(request as Flow<ItemList2>)
    }

    private class ItemFlow(
        private val flow: Flow<ItemList2>
    ) : Flow<List<Portfolio>> {
        override suspend fun collect(collector: FlowCollector<List<Portfolio>>) {
            flow.collect(ItemCollector(collector))
        }

        private class ItemCollector(
            private val collector: FlowCollector<List<Portfolio>>
        ) : FlowCollector<ItemList2> {
            override suspend fun emit(value: ItemList2) {
                val result = PortfolioMapper.toPortfolios(value)
                // An exception from the mapper propagates out of collect to the consumer.
                collector.emit(result)
            }
        }
    }
}

/*
 * Exposes a query as a stream of item group lists: findGroups gets a page flow from the client and
 * wraps it in GroupFlow, whose collector maps each page through ItemGroupMapper and emits one list
 * per page.
 */
package app.flow7

import app.api2.ApiService3
import app.domain.ItemGroup
import app.mapper2.ItemGroupMapper
import app.model10.ItemPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupRepository(
    private val client: ApiService3 = ApiService3()
) {

    fun findGroups(query: String): Flow<List<ItemGroup>> {
        val request = client.getListFlow(query)
        return GroupFlow(request as Flow<ItemPage>)
    }

    private class GroupFlow(
        private val flow: Flow<ItemPage>
    ) : Flow<List<ItemGroup>> {
        override suspend fun collect(collector: FlowCollector<List<ItemGroup>>) {
            // The upstream is collected only when this flow is, with a fresh collector for each
            // collection.
            flow.collect(GroupCollector(collector))
        }

        private class GroupCollector(
            private val collector: FlowCollector<List<ItemGroup>>
        ) : FlowCollector<ItemPage> {
            override suspend fun emit(value: ItemPage) {
                val result = ItemGroupMapper.mapGroups(value)
                collector.emit(result)
            }
        }
    }
}

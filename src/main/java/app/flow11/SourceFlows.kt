/*
 * Wraps the client's detail stream so that each raw item becomes an ItemGroup model as it is
 * collected.
 */
package app.flow11

import app.api2.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.mapper6.toModel
import app.model8.ItemGroup

class SourceFlows(
    private val source: ApiClient = ApiClient()
) {
    fun query(category: String): Flow<ItemGroup> {
        // fetchDetail is called once, when query runs, not on each collection; the returned flow
        // only defers the mapping.
        val inner = source.fetchDetail(category)

        return object : Flow<ItemGroup> {
            override suspend fun collect(collector: FlowCollector<ItemGroup>) {
                inner.collect { raw ->
                    collector.emit(raw.toModel())
                }
            }
        }
    }

    /** [query] under the name the detail view models call. */
    fun submit(category: String): Flow<ItemGroup> = query(category)
}

/*
 * Exposes the repository's result flow, with each emission turned into a list by
 * ItemListMapper.toItems.
 */
package app.flow6

import app.api2.ApiFlows
import app.mapping.ItemListMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ListFlowSource(
    private val repository: ApiFlows = ApiFlows(),
) {
    fun items(): Flow<List<*>> = repository.loadResult().map(ItemListMapper::toItems)
}

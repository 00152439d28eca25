/*
 * Exposes an ApiResponse flow as an EntityModel flow: each collect wraps the downstream collector
 * in EntityResultCollector and collects the source again.
 */
package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model10.EntityModel
import api.client.core.ApiResponse

class EntityResultFlow(
    private val source: Flow<ApiResponse>
) : Flow<EntityModel> by object: Flow<EntityModel> {
    override suspend fun collect(collector: FlowCollector<EntityModel>) {
        source.collect(EntityResultCollector(collector))
    }
}

/*
 * Turns a flow of ApiResponse into a flow of ProductCatalogue bodies by routing each collection
 * through a new BodyResultCollector.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.ProductCatalogue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BodyResultFlow(
    private val flow: Flow<ApiResponse>
) : Flow<ProductCatalogue> {
    override suspend fun collect(collector: FlowCollector<ProductCatalogue>) {
        flow.collect(BodyResultCollector(collector))
    }
}

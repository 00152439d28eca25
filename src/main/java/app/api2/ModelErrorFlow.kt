/*
 * Exposes a flow of ApiResponse as a flow of Account2 by wrapping each downstream collector in
 * ModelErrorCollector on collect.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.Account2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelErrorFlow(
    private val source: Flow<ApiResponse>,
) : Flow<Account2> {
    override suspend fun collect(collector: FlowCollector<Account2>) {
        source.collect(ModelErrorCollector(collector))
    }
}

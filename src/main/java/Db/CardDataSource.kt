/*
 * Exposes the client's root stream as a flow of mapped lists by wrapping it in CardFlowMapper.
 */
package Db

import app.api2.ResourceApiClient
import kotlinx.coroutines.flow.Flow

class CardDataSource(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun observeCards(): Flow<List<Any?>> {
        return source
            .getRoot()
            .let(::CardFlowMapper)
    }
}

/*
 * Exposes the client's history stream as a Boolean flow by wrapping it in EnabledFlowMapper.
 */
package Db

import app.api2.ResourceApiClient
import kotlinx.coroutines.flow.Flow

class EnabledDataSource(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun observeEnabled(): Flow<Boolean> {
        return source
            .getHistory()
            .let { EnabledFlowMapper(it) }
    }
}

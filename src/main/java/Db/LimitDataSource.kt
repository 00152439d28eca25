/*
 * Turns the client's settings stream into an Identity flow by wrapping it in LimitFlowMapper.
 */
package Db

import app.api2.ResourceApiClient
import app.billing.Identity
import kotlinx.coroutines.flow.Flow

class LimitDataSource(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun observeLimits(): Flow<Identity> {
        return source
            .getSettings()
            .let { LimitFlowMapper(it) }
    }
}

package storage

import app.api2.RequestFlows2
import app.oauth.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Checks a key with the server: [ApiResult.Empty] when nothing stands in the way, a failure with
 * the reason otherwise.
 */
class KeySource(private val client: RequestFlows2 = RequestFlows2()) {
    /**
     * [RequestFlows2] has no call that answers with a validation outcome (its path and name would
     * be hidden values), so the flow fails with UnsupportedOperationException when collected.
     */
    fun lookup(key: String): Flow<ApiResult> = flow {
        throw UnsupportedOperationException()
    }
}

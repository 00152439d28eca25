package app.source

import app.oauth.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether the customer may go on to the product choice: [ApiResult] from the server's validation
 * outcome (see app.convert's toApiResult).
 */
class KeySource {
    /**
     * The API call this reads is not in the tree (its path and name are hidden values, and no
     * client in app.api2 builds it), so the flow fails with UnsupportedOperationException when
     * collected; the callers show that as a failure.
     */
    fun observeKey(): Flow<ApiResult> = flow {
        throw UnsupportedOperationException()
    }
}

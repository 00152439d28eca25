package app.source

import app.oauth.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether a customer, named by e-mail address, may go on with a product application: [ApiResult]
 * from the server's validation outcome (see app.convert's toApiResult).
 */
class CredentialStore {
    /**
     * The API call this reads is not in the tree (its path and name are hidden values, and no
     * client in app.api2 builds it), so the flow fails with UnsupportedOperationException when
     * collected; the callers show that as a failure.
     */
    fun observeCredentials(email: String): Flow<ApiResult> = flow {
        throw UnsupportedOperationException()
    }
}

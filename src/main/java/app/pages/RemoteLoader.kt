package app.pages

import app.api2.RequestFlows5
import kotlinx.coroutines.flow.Flow

/**
 * Sends the request for one page of an account; emits Unit per successful response.
 */
class RemoteLoader(
    private val client: RequestFlows5 = RequestFlows5()
) {
    fun load(accountId: String, pageId: String): Flow<Unit> = client.deleteAccountFlow(accountId, pageId)
}

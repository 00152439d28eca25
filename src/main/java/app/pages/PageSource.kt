package app.pages

import app.api2.RequestFlows5
import app.challenge.Record
import app.mapping13.mapContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The details of one transaction of an account, as the session screen shows them.
 */
class PageSource(
    private val client: RequestFlows5 = RequestFlows5()
) {
    /**
     * Each collection makes a new request. A response that carries no transaction emits null.
     */
    fun load(accountId: String, pageId: String): Flow<Record?> =
        client.fetchPairFlow(accountId, pageId).map { holder -> holder.transactionDetails?.let(::mapContract) }
}

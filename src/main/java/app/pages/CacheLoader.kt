package app.pages

import app.api2.RequestFlows5
import app.challenge.NamedRef
import app.mapping13.mapBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The named balance of a page, mapped to a [NamedRef].
 */
class CacheLoader(
    private val client: RequestFlows5 = RequestFlows5()
) {
    /** Each collection makes a new request; every response becomes one [NamedRef]. */
    fun load(pageId: String): Flow<NamedRef> = client.fetchFlow(pageId).map(::mapBalance)
}

package app.lookup

import app.http2.ServiceLocator
import app.strings.StringLookup
import biometric.signing.DualKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 *  Creates a flow for fetching search results.
 *
 *  @param fetcher the code that fetches the search results.
 *  @param provider generates a set of dual keys.
 */
class SearchFlowSource(
    private val fetcher : suspend (querySource : String) -> Any = { querySource ->
        ServiceLocator.instance.service.lookup(querySource)
    },
    private val provider : suspend () -> DualKeys
) {

    /**
     *  Create a flow that searches for records.
     *
     *  @param query the query itself.
     *  @return a flow that emits the fetched result.
     */
    fun search(query : String): Flow<Any> {
        // The flow is cold. Keys are requested and the fetch runs again on every collection, never
        // at creation.
        return flow {
            val keys = provider()

            val encoded = keys.first.encodedBase64
            // The order is query, separator, first key value. The fetcher receives this one
            // combined string.
            val encodedValues = query + StringLookup(50840) + encoded
            emit(fetcher(encodedValues))
        }
    }
}

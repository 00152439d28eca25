/*
 * Wraps the interest list as motivations, streams it through the client's feed stream, and maps
 * every item to a cache record that may be null.
 */
package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.Motivations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SortedQuery(
    private val client: RemoteClient = RemoteClient(),
) {

    fun query(
        interests: List<String>,
    ): Flow<CacheRecord?> {
        return client.feedStream(Motivations(motivations = interests)).map { ResultMapper.toModel(it) }
    }
}

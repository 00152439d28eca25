/*
 * Builds a country route from two country lists and streams it through the client's comments
 * stream.
 */
package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.CountryRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PairQuery(
    private val client: RemoteClient = RemoteClient(),
) {

    fun query(
        includedCountries: List<String>,
        excludedCountries: List<String>,
    ): Flow<CacheRecord?> {
        // Included countries become incoming and excluded countries become outgoing. Each stream
        // item is mapped to a cache record, which may be null.
        return client.commentsStream(
            CountryRoute(
                incomingCountries = includedCountries,
                outgoingCountries = excludedCountries,
            )
        ).map { ResultMapper.toModel(it) }
    }
}

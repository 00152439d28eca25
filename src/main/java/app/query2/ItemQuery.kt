/*
 * Sends the country codes as a CountryList through searchStream and maps each emission to a
 * nullable CacheRecord with ResultMapper.toModel. With no argument, an empty list is sent.
 */
package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.CountryList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ItemQuery(
    private val client: RemoteClient = RemoteClient(),
) {

    fun query(
        countries: List<String> = emptyList(),
    ): Flow<CacheRecord?> {
        return client.searchStream(CountryList(countries = countries)).map { ResultMapper.toModel(it) }
    }
}

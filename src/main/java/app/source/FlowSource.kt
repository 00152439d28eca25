package app.source

import app.api2.ResourceFetcher
import app.finance.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The countries of the fourth country route; each call builds a new request. */
class FlowSource(private val fetcher: ResourceFetcher = ResourceFetcher()) {
    fun flow(): Flow<List<Country>> = fetcher.fetchFourth().map { list -> list.countries.map { it.toCountry() } }
}

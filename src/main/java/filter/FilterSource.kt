package filter

import app.api2.ResourceFetcher
import app.finance.Country
import app.source.toCountry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The countries the foreign country picker filters. Each read of [flow] builds a new request. */
class FilterSource(private val fetcher: ResourceFetcher = ResourceFetcher()) {
    val flow: Flow<List<Country>>
        get() = fetcher.fetchFirst().map { list -> list.countries.map { it.toCountry() } }
}

package app.source

import app.api2.ResourceFetcher
import app.finance.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The countries of the second country route. Each read of [flow] builds a new request. */
class SecondarySource(private val fetcher: ResourceFetcher = ResourceFetcher()) {
    val flow: Flow<List<Country>>
        get() = fetcher.fetchSecond().map { list -> list.countries.map { it.toCountry() } }
}

package app.datasource

import app.api2.ResourceFetcher
import app.finance.Country
import app.source.toCountry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The countries the address country picker offers; each call builds a new request. */
class ItemDataSource(private val fetcher: ResourceFetcher = ResourceFetcher()) : () -> Flow<List<Country>> {
    override fun invoke(): Flow<List<Country>> =
        fetcher.fetchFirst().map { list -> list.countries.map { it.toCountry() } }
}

package app.datasource

import app.api2.ResourceFetcher
import app.finance.Country
import app.source.toCountry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The countries the dial code picker offers; each call builds a new request. */
class DetailDataSource(private val fetcher: ResourceFetcher = ResourceFetcher()) : () -> Flow<List<Country>> {
    override fun invoke(): Flow<List<Country>> =
        fetcher.fetchSecond().map { list -> list.countries.map { it.toCountry() } }
}

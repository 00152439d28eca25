package app.source

import app.api2.ResourceFetcher
import app.finance.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The countries of the first country route, as the pickers show them. Each read of [flow] builds
 * a new request.
 */
class PrimarySource(private val fetcher: ResourceFetcher = ResourceFetcher()) {
    val flow: Flow<List<Country>>
        get() = fetcher.fetchFirst().map { list -> list.countries.map { it.toCountry() } }
}

/** The API's country under the picker's type; the API sends no dial code. */
internal fun app.model10.Country.toCountry(): Country =
    Country(countryID = countryID, name = name, codedName = codedName, isoAlpha3 = isoAlpha3)

/*
 * Serializable wrapper holding a list of Country values under countries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CountryList2(
    val countries: List<Country>
)

/*
 * Serializable wrapper that carries a list of country strings as one object.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CountryList(
    val countries: List<String>
)

/*
 * Serializable record pairing a name string with a country string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CountryEntry(val name: String, val country: String)

/*
 * Serializable wrapper around a required list stored under the key countries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CountryList3 (
    val countries: List<MessageBannerBinding>
)

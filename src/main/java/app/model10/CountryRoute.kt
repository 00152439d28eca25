/*
 * Serializable pair of country string lists: one incoming, one outgoing.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CountryRoute(
    val incomingCountries: List<String>,
    val outgoingCountries: List<String>
) {
    companion object {
    }
}

/*
 * Serializable person profile in which only the birth country id is required; every other field
 * defaults to null when omitted.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PersonProfile(
    val countryIdOfBirth: String,
    val preferredName: String? = null,
    @Contextual
    val civilStatus: Kind? = null,
    val title: String? = null,
)

/*
 * Serializable country record in which only countryID is required and the other fields default to
 * null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Country(

    val countryID: String,

    val codedName: String? = null,

    val name: String? = null,

    val isoAlpha3: String? = null,
)

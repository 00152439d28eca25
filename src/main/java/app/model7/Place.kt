/*
 * Serializable place described by a country string and a name.
 */
package app.model7

import kotlinx.serialization.Serializable

@Serializable
data class Place(
    val country: String,
    val name: String,
)

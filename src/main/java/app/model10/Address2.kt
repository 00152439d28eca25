/*
 * Serializable value holding a postcode, a place and a list of formatted lines.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class Address2(
    val postcode: String,
    val place: String,
    val formatted: List<String>
)

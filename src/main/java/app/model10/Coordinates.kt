package app.model10

import kotlinx.serialization.Serializable

/**
 * A position, each coordinate as decimal text.
 */
@Serializable
data class Coordinates(val latitude: String, val longitude: String)

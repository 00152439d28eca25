/*
 * Serializable wrapper for one required message string; decoding fails without it.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Message3(
    val message: String
)

/*
 * Wraps a single message string for kotlinx.serialization encoding and decoding.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Message4(
    val message: String
)

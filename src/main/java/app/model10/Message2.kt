/*
 * Serializable wrapper that carries a single text message.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Message2(
    val message: String
)

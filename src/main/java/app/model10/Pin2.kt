/*
 * Serializable holder for an optional pin, null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Pin2(
    val pin: String? = null
)

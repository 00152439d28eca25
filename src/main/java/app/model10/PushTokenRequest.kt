/*
 * Serializable request body carrying a single push token string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenRequest(val pushToken: String)

/*
 * Serializable request body that holds one required token string with no default.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class SwitchToMobileRequest(
    val switchToMobileToken: String,
)

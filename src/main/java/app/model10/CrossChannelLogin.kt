/*
 * Serializable flag saying whether a login is a cross-channel login.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CrossChannelLogin(
    val isCrossChannelLogIn: Boolean,
)

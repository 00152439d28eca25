/*
 * Serializable profile of two required strings, nickname and email, with no defaults.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val nickname: String,
    val email: String,
)

/*
 * Serializable object that carries a challenge string and a token string together.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeToken(
    val challenge: String,
    val token: String
)

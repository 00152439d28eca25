/*
 * Holds one token string as a kotlinx.serialization data class.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AuthToken(
  val token: String
)

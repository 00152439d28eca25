package app.model10

import kotlinx.serialization.Serializable

/**
 * A session token as the server returns it.
 */
@Serializable
data class SessionToken(val token: String)

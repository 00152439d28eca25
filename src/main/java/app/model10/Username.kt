/*
 * Wraps one username string as a serializable value object.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Username(val username: String)

/*
 * Serializable wrapper that carries one claimed app-to-app binding token as a string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AppBindingToken(
    val appToAppBindingClaimedToken: String
)

/*
 * Serializable pair of a claimed binding token and a polling interval.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AppToAppBindingClaim(
    val appToAppBindingClaimedToken: String,
    val pollingInterval: Int
)

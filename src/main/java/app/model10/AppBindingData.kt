/*
 * Serializable pair of a contextually serialized binding state and an optional token.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AppBindingData(
    @Contextual val appToAppBindingAuthorisationState: Symbol,
    val appToAppBindingRegistrationToken: String? = null
)

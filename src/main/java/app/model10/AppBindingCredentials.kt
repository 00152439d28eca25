/*
 * Serializable registration token and PIN pair, visible only within this module.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
internal data class AppBindingCredentials(
    val appToAppBindingRegistrationToken: String,
    val pin: String,
)

/*
 * Serializable wrapper holding a single registration token string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationToken2(val registrationToken : String)

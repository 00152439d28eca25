/*
 * Models a serializable response pairing a registration token status with an optional token
 * string, which is null when the input omits it.
 */
package app.model10

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationTokenResponse(
    val registrationTokenStatus: RegistrationTokenStatus,
    val registrationToken: String? = null
) {
    @Serializable
    enum class RegistrationTokenStatus(private val value: String) {
        /**
         * SerialName sets the exact text each constant reads and writes during serialization,
         * instead of the constant's Kotlin name.
         */
        @SerialName("REGISTRATION_TOKEN_OUTDATED")
        OUTDATED("REGISTRATION_TOKEN_OUTDATED"),
        @SerialName("REGISTRATION_TOKEN_UP_TO_DATE")
        UPTODATE("REGISTRATION_TOKEN_UP_TO_DATE")
    }
}

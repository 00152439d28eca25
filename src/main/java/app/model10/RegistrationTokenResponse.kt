/*
 * Serializable response that pairs one of two token statuses with an optional token string, which
 * decodes to null when the field is absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationTokenResponse(
    val registrationTokenStatus: RegistrationTokenStatus,
    val registrationToken: String? = null
) {
    @Serializable
    enum class RegistrationTokenStatus(private val value: String) {
        OUTDATED("REGISTRATION_TOKEN_OUTDATED"),
        UPTODATE("REGISTRATION_TOKEN_UP_TO_DATE")
    }
}

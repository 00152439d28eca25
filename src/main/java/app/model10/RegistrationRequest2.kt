/*
 * Serializable request pairing a registration token with an onboarding TaskFlow status.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRequest2(
    val registrationToken: String,
    private val onboardingUserStatus: TaskFlow,
)

package app.model10

import kotlinx.serialization.Serializable

/**

User consent.

 */
@Serializable
data class ConsentSettings(
    val agreedTermsAndConditions: Boolean,
    val userWantsToReceiveNewsletter: Boolean? = null,
    val userWantsToReceiveWelcomeGift: Boolean? = null,
)

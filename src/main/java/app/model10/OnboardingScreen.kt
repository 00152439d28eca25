/*
 * Serializable description of one onboarding screen's text, terms, content path and question
 * flags.
 */
package app.model10

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field without a default is missing; subtitle and
 * welcomeGiftQuestionWording may be left out and become null.
 */
@Serializable
data class OnboardingScreen(
    val header: String,
    val termsAndConditions: List<String>,
    val relativeContentUrl: String,
    val askNewsletterQuestion: Boolean,
    val askWelcomeGiftQuestion: Boolean,
    val subtitle: String? = null,
    val welcomeGiftQuestionWording: String? = null
)

package app.onboarding

/** [TermsScreen] under the name the terms toggle imports. */
typealias OnboardingTermsScreen = TermsScreen

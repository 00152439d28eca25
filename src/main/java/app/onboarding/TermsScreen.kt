package app.onboarding

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Represents events related to the "Terms and Conditions" screen in the onboarding flow.
 */
public object TermsScreen {
    private val screenName: String = ScreenId.TERMS_AND_CONDITIONS.value
    /**
     * Called per event, so each one goes to the current LoggerHolder::logger rather than one fixed
     * at initialization.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    /** The user views the screen */
    public fun trackScreenView() {
        screenProvider().trackScreen(screenName)
    }

    /** The user clicks the continue button in the screen */
    public fun trackContinueClick() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.CONTINUE.value,
        )
    }

    /** The user clicks the terms and conditions link */
    public fun trackTermsClick() {
        // Recorded with element type button like the other clicks, even though it is a link; only
        // the choice value tells them apart.
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.TERMS_AND_CONDITIONS.value,
        )
    }

    /** The user clicks the newsletter info */
    public fun trackNewsletterClick() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.NEWSLETTER.value,
        )
    }

    /** The user clicks the info button */
    public fun trackInfoClick() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.INFO.value,
        )
    }

    private enum class ScreenId(val value: String) {
        TERMS_AND_CONDITIONS("Screen_onboardingTermsAndConditions"),
    }

    /**
     * All four choices share one screen name, element type and action type.
     */
    private enum class ChoiceId(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
        /**
         * The sent value differs from the constant's name; queries must match "newsLetterInfo",
         * not "newsletter".
         */
        NEWSLETTER("newsLetterInfo"),
        TERMS_AND_CONDITIONS("termsAndConditions"),
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked"),
    }
}

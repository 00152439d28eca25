package app.onboarding

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Represents events related to the "Onboarding Retry Introduction" screen in the onboarding flow.
 */
public object RetryScreen {
    private val screenName: String = ScreenId.RETRY_INTRODUCTION.value
    /**
     * Invoked per event, so events reach the current LoggerHolder::logger, not one captured at
     * initialization.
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
        /**
         * Sent verbatim; changing this string, even its letter case, reports the screen under a
         * new name.
         */
        RETRY_INTRODUCTION("Screen_OnboardingRetryIntroduction"),
    }

    /**
     * The choice value is the only field separating continue from info clicks.
     */
    private enum class ChoiceId(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked"),
    }
}

package app.onboarding

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Represents events related to the "Onboarding Success" screen in the onboarding flow.
 */
public object SuccessScreen {
    private val screenName: String = ScreenId.SUCCESS.value
    /**
     * Invoked on each event rather than once, so tracking uses the current LoggerHolder::logger.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    /** The user views the screen */
    public fun trackScreenView() {
        screenProvider().trackScreen(screenName)
    }

    /** The user clicks the discover button in the screen */
    public fun trackDiscoverClick() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.DISCOVER.value,
        )
    }

    private enum class ScreenId(val value: String) {
        SUCCESS("Screen_onboardingSuccess"),
    }

    /**
     * Discover is the only choice defined here; this object tracks no other click on the screen.
     */
    private enum class ChoiceId(val value: String) {
        DISCOVER("discover"),
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked"),
    }
}

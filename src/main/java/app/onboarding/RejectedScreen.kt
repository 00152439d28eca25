package app.onboarding

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Represents events related to the "Onboarding Rejected" screen in the onboarding flow.
 */
public object RejectedScreen {
    /**
     * Computed once at object initialization and shared by the view and both click events.
     */
    private val screenName: String = ScreenId.REJECTED.value
    /**
     * Called per event, so tracking uses the current LoggerHolder::logger rather than one fixed
     * when this object initializes.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    /** The user views the screen */
    public fun trackScreenView() {
        screenProvider().trackScreen(screenName)
    }

    /** The user clicks the close button in the screen */
    public fun trackCloseClick() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.CLOSE.value,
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
        REJECTED("Screen_onboarding_rejected"),
    }

    /**
     * Only this value separates the close and info clicks, which share element and action type.
     */
    private enum class ChoiceId(val value: String) {
        CLOSE("close"),
        INFO("info"),
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked"),
    }
}

package app.onboarding

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Represents events related to the same-address selection in the child onboarding flow.
 */
public object SameAddressScreen {
    /**
     * Fixed for the object's lifetime; every event from this object carries it.
     */
    private val screenName: String = ScreenId.ONBOARDING_SAME_ADDRESS.value
    /**
     * Invoked on every event, so each event goes to whatever LoggerHolder::logger yields at that
     * moment rather than to a tracker captured when this object is created.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    /** The user clicks the "yes" button in the screen */
    public fun trackYesClick() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.YES.value,
        )
    }

    /** The user clicks the "no" button in the screen */
    public fun trackNoClick() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.NO.value,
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

    /** The user views the screen */
    public fun trackScreenView() {
        screenProvider().trackScreen(screenName)
    }

    private enum class ScreenId(val value: String) {
        ONBOARDING_SAME_ADDRESS("Screen_onboardingChild_sameAddressSelection"),
    }

    /**
     * These strings are sent verbatim; yes, no and info clicks differ only by this value.
     */
    private enum class ChoiceId(val value: String) {
        YES("yes"),
        NO("no"),
        INFO("info"),
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked"),
    }
}

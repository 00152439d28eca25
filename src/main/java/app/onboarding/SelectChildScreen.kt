package app.onboarding

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Represents events related to selecting the child relation in the child onboarding flow.
 */
public object SelectChildScreen {
    /**
     * Shared by the view and both click events, so all three group under one screen.
     */
    private val screenName: String = ScreenId.SELECT_CHILD.value
    /**
     * Each event calls this anew, so it uses whatever LoggerHolder::logger returns at that moment.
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
        SELECT_CHILD("Screen_onboardingChild_selectChildRelation"),
    }

    /**
     * Sent verbatim; continue and info clicks differ only in this value.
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

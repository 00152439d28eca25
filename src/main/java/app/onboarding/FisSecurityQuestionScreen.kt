package app.onboarding

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Represents events related to the FIS security question screen in the onboarding flow.
 */
public object FisSecurityQuestionScreen {
    private val screenName: String = ScreenId.FIS_SECURITY_QUESTION.value
    /**
     * Looked up anew on each call, so events follow the current LoggerHolder::logger instead of
     * one fixed at object creation.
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
        FIS_SECURITY_QUESTION("Screen_onboardingFisSecurity_question"),
    }

    /**
     * Sent verbatim as the choice; "info" is shared with other screens, so only the screen name
     * tells those clicks apart.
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

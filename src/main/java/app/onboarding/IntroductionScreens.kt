package app.onboarding

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Represents events related to the onboarding introduction screens,
 * for the general, child, and legal representative flows.
 */
public object IntroductionScreens {
    /**
     * Resolved on every call rather than once.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * Set by the show functions before each screen view is tracked. The click functions read it,
     * so calling one before any show function throws UninitializedPropertyAccessException.
     */
    private lateinit var currentScreenName: String

    /** The user views the onboarding flow introduction screen. */
    public fun showOnboardingFlowIntroduction() {
        // Assigned before tracking so later clicks on this screen report under the same name as
        // its view.
        currentScreenName = ScreenId.ONBOARDING_FLOW_INTRODUCTION_SCREEN.value
        screenProvider().trackScreen(currentScreenName)
    }

    /** The user views the child flow introduction screen */
    public fun showChildFlowIntroduction() {
        currentScreenName = ScreenId.CHILD_FLOW_INTRODUCTION_SCREEN.value
        screenProvider().trackScreen(currentScreenName)
    }

    /** The user views the legal representative flow introduction screen */
    public fun showLegalRepresentativeFlowIntroduction() {
        currentScreenName = ScreenId.LEGAL_REPRESENTATIVE_FLOW_INTRODUCTION_SCREEN.value
        screenProvider().trackScreen(currentScreenName)
    }

    /** The user clicks the continue button in the current introduction screen */
    public fun trackContinueClick() {
        // Attributed to whichever introduction screen was shown last, since this singleton keeps
        // one shared current screen.
        screenProvider().track(
            screenName = currentScreenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.CONTINUE.value,
        )
    }

    /** The user clicks the info button */
    public fun trackInfoClick() {
        screenProvider().track(
            screenName = currentScreenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            ChoiceId.INFO.value,
        )
    }

    private enum class ScreenId(val value: String) {
        ONBOARDING_FLOW_INTRODUCTION_SCREEN("Screen_onboardingFlowIntroduction"),
        CHILD_FLOW_INTRODUCTION_SCREEN("Screen_onboardingChildFlowIntroduction"),
        LEGAL_REPRESENTATIVE_FLOW_INTRODUCTION_SCREEN("Screen_onboardingLegalRepresentativeFlowIntroduction"),
    }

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

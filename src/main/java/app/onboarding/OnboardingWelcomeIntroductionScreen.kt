/*
 * Reports analytics for the onboarding welcome introduction screen. Calling show logs a screen
 * view, and the info and continue handlers log button events. The screen name comes from the
 * private ScreenId enum, so its string is the only place to change what the tracker receives.
 */
package app.onboarding

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object OnboardingWelcomeIntroductionScreen {
    /** This object, for callers that ask for the instance. */
    val instance: OnboardingWelcomeIntroductionScreen get() = this


    private var logger: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    private enum class ScreenId(val value: String) {
        WELCOME_INTRODUCTION("Screen_OnboardingWelcomeIntroduction"),
    }

    private enum class ButtonAction (val value: String) {
        CONTINUE("continue"),
        INFO("info")
    }

    private enum class ElementKind(val value: String) {
        BUTTON("button"),
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked"),
    }

    private val screenName = ScreenId.WELCOME_INTRODUCTION.value

    fun show() {
        logger().trackScreenView(screenName)
    }

    fun onInfoClicked() = logger()
        .trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.INFO.value)


    /**
     * Sends this screen's name with "button", "clicked" and "continue", and returns trackEvent's
     * result because of the expression body.
     */
    fun onContinueClicked() = logger()
        .trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.CONTINUE.value)
}

/*
 * Reports analytics for the onboarding welcome requirements screen. Calling show sends a screen
 * view, and the info and continue handlers send button events. Each event fetches its tracker
 * through logger and passes the fixed enum strings in the same order.
 */
package app.onboarding

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object OnboardingWelcomeRequirementsScreen {
    /** This object, for callers that ask for the instance. */
    val instance: OnboardingWelcomeRequirementsScreen get() = this

    private var logger: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    private enum class ScreenId(val value: String) {
        WELCOME_REQUIREMENTS("Screen_onboardingWelcomeRequirements"),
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

    /**
     * This value is read once from the enum, and show and both click handlers reuse it for their
     * events.
     */
    private val screenName = ScreenId.WELCOME_REQUIREMENTS.value

    fun show() {
        logger().trackScreenView(screenName)
    }

    fun onInfoClicked() = logger()
        .trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.INFO.value)


    /**
     * For example, this call sends the requirements screen name with "button", "clicked" and
     * "continue".
     */
    fun onContinueClicked() = logger()
        .trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.CONTINUE.value)
}

/*
 * Reports analytics for the onboarding wait roadmap screen that resends an invitation. Calling
 * show logs a screen view, and the info and continue handlers each log a button event tagged with
 * this screen's name.
 */
package app.onboarding

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object OnboardingWaitRoadmapResendScreen {

    private var logger: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    private enum class ScreenId(val value: String) {
        WAIT_ROADMAP_RESEND_INVITE("Screen_onboardingWait_roadmapResendInvitation"),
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

    private val screenName = ScreenId.WAIT_ROADMAP_RESEND_INVITE.value

    fun show() {
        logger().trackScreenView(screenName)
    }

    fun onInfoClicked() {
        logger().trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.INFO.value)
    }

    fun onContinueClicked() {
        // The argument order is screen name, element kind, click action, then the button label,
        // and only the label sets this event apart from the info click.
        logger().trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.CONTINUE.value)
    }
}

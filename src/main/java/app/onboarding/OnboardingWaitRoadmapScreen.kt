/*
 * Reports analytics for the onboarding wait roadmap screen. Calling show sends a screen view, and
 * the info and close handlers send button events. Every event is built from the private enum
 * strings, so those strings are exactly what reaches the tracker.
 */
package app.onboarding

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object OnboardingWaitRoadmapScreen {
    /** This object, for callers that ask for the instance. */
    val instance: OnboardingWaitRoadmapScreen get() = this


    /**
     * Holds a function rather than a tracker, so a tracker is requested from getLogger each time
     * an event fires instead of being kept here.
     */
    private var logger: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    private enum class ScreenId(val value: String) {
        WAIT_ROADMAP("Screen_onboardingWait_roadmap"),
    }

    private enum class ButtonAction (val value: String) {
        CLOSE("close"),
        INFO("info")
    }

    private enum class ElementKind(val value: String) {
        BUTTON("button"),
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked"),
    }

    private val screenName = ScreenId.WAIT_ROADMAP.value

    fun show() {
        logger().trackScreenView(screenName)
    }

    fun onInfoClicked() {
        // For example, this call sends the roadmap screen name with "button", "clicked" and
        // "info".
        logger()
            .trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.INFO.value)
    }

    fun onCloseClicked() {
        logger()
            .trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.CLOSE.value)
    }
}

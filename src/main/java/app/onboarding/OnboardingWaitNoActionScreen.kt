/*
 * Reports analytics for the onboarding wait screen that offers no action. Calling show sends a
 * screen view. Each click handler sends a button event that shares the screen name, element kind
 * and click action, and only the button label differs.
 */
package app.onboarding

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object OnboardingWaitNoActionScreen {
    /** This object, for callers that ask for the instance. */
    val instance: OnboardingWaitNoActionScreen get() = this


    /**
     * The bound reference captures LoggerHolder.instance once, when the object initializes.
     * getLogger runs again on every event, so each call uses whatever tracker it returns at that
     * moment.
     */
    private var logger: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    private enum class ScreenId(val value: String) {
        WAIT_NO_ACTION("Screen_onboardingWait_noAction"),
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

    private val screenName = ScreenId.WAIT_NO_ACTION.value

    fun show() {
        logger().trackScreenView(screenName)
    }

    fun onInfoClicked() {
        logger().trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.INFO.value)
    }

    fun onCloseClicked() {
        logger().trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.CLOSE.value)
    }
}

/*
 * Reports a screen view and continue and info button clicks for the joint-account selection
 * screen. Every tracking method asks screenProvider for a tracker at call time. The screen name
 * and, for clicks, the BUTTON target and CLICKED action go with it. No field changes between
 * calls, so any sequence of calls is valid.
 */
package jointaccount

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object SelectionAnalytics {
    // The tracker is looked up again for every event.
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String
        get() = Screen.JOINT_ACCOUNT_SELECTION.value

    private enum class Screen(
        val value: String,
    ) {
        JOINT_ACCOUNT_SELECTION(
            value = "Screen_onboardingJointAccount_selection",
        ),
    }

    private enum class Target(
        val value: String,
    ) {
        BUTTON(
            value = "button",
        ),
    }

    private enum class Action(
        val value: String,
    ) {
        CLICKED(
            value = "clicked",
        ),
    }

    /**
     * Both labels are sent with the same BUTTON target and CLICKED action; the label string alone
     * separates a continue click from an info click in the tracked data.
     */
    private enum class Label(
        val value: String,
    ) {
        CONTINUE(
            value = "continue",
        ),
        INFO(
            value = "info",
        ),
    }

    fun trackContinueClick() {
        screenProvider()
            .trackEvent(
                screenName,
                Target.BUTTON.value,
                Action.CLICKED.value,
                Label.CONTINUE.value,
            )
    }

    fun trackInfoClick() {
        screenProvider()
            .trackEvent(
                screenName,
                Target.BUTTON.value,
                Action.CLICKED.value,
                Label.INFO.value,
            )
    }

    fun trackScreenView() {
        screenProvider().trackScreen(screenName)
    }
}

/*
 * Reports a screen view and two button clicks, continue and info, for the joint-account form
 * screen. Each public method fetches a tracker from screenProvider. It sends the screen name
 * together with strings from the private Target, Action and Label enums. The methods share no
 * mutable state and need no particular call order.
 */
package jointaccount

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object FormAnalytics {
    // The tracker is looked up again for every event.
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String
        get() = Screen.JOINT_ACCOUNT_FORM.value

    private enum class Screen(
        val value: String,
    ) {
        JOINT_ACCOUNT_FORM(
            value = "Screen_onboardingJointAccount_form",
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

    /**
     * Differs from trackContinueClick only in the label, so the two clicks share screen, target
     * and action and are told apart by "info" versus "continue".
     */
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

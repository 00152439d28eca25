/*
 * Reports a screen view and continue and info button clicks for the joint-account summary screen.
 * Callers may use the object directly or through instance, which returns the object itself, so
 * both paths share one screenProvider. Each tracking method obtains a tracker from screenProvider.
 * It sends the screen name with target, action and label strings from the private enums and keeps
 * nothing between calls.
 */
package jointaccount

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object SummaryAnalytics {
    /** This object, as the callers that ask for its instance reach it. */
    val instance: SummaryAnalytics get() = this

    // The tracker is looked up again for every event.
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String
        get() = Screen.JOINT_ACCOUNT_SUMMARY.value

    private enum class Screen(
        val value: String,
    ) {
        JOINT_ACCOUNT_SUMMARY(
            value = "Screen_onboardingJointAccount_summary",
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

    fun trackInfoClick() {
        screenProvider()
            .trackEvent(
                screenName,
                Target.BUTTON.value,
                Action.CLICKED.value,
                Label.INFO.value,
            )
    }

    /**
     * Sends only the screen name, without the target, action and label strings used by the click
     * events.
     */
    fun trackScreenView() {
        screenProvider().trackScreen(screenName)
    }
}

/*
 * Reports two analytics events for the joint-account explanation screen: a screen view and a
 * continue-button click. Each public method calls screenProvider to get a tracker. It then passes
 * the screen name and, for the click, the target, action and label strings from the private enums.
 * No state is kept between calls, so the methods can run in any order.
 */
package jointaccount

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object ExplanationAnalytics {
    // The tracker is looked up again for every event.
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    /**
     * Computed on each read from the single Screen entry, so both events from this object carry
     * the same screen name.
     */
    private val screenName: String
        get() = Screen.JOINT_ACCOUNT_EXPLANATION.value

    private enum class Screen(
        val value: String,
    ) {
        JOINT_ACCOUNT_EXPLANATION(
            value = "Screen_onboardingJointAccount_explanation",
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

    fun trackScreenView() {
        screenProvider().trackScreen(screenName)
    }
}

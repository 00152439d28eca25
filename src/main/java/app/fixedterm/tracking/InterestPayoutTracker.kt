/*
 * Sends continue and info click events from the interest payout step, each tagged with the screen
 * name this singleton currently holds. setChildMode swaps that name between the child and
 * non-child keys and reports a screen view. Calling it before any clicks keeps the clicks and the
 * view under one name.
 */
package app.fixedterm.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Tracker for Interest Payout Method screen analytics.
 */
object InterestPayoutTracker {

    /**
     * Bound to LoggerHolder.instance once, and logger is looked up again for every event.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private var screenName = ScreenKey.INTEREST_PAYOUT_METHOD.value

    fun trackContinue() {
        trackerProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ButtonLabel.CONTINUE.value
        )
    }

    fun trackInfo() {
        trackerProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ButtonLabel.INFO.value
        )
    }

    fun setChildMode(isChildMode: Boolean) {
        val screenKey = if (isChildMode)
            ScreenKey.CHILD_INTEREST_PAYOUT_METHOD
        else
            ScreenKey.INTEREST_PAYOUT_METHOD
        screenName = screenKey.value
        // Reports the view even when the mode has not changed, so each call sends another screen
        // event.
        trackerProvider().setScreen(screenKey.value)
    }

    private enum class ScreenKey(val value: String) {
        INTEREST_PAYOUT_METHOD("Screen_fixedTermAccount_interestPaymentMethod"),
        CHILD_INTEREST_PAYOUT_METHOD("Screen_fixedTermAccountChild_interestPaymentMethod")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonLabel(val value: String) {
        CONTINUE("continue"),
        INFO("info")
    }
}

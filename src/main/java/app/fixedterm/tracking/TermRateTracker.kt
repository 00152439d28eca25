/*
 * Sends continue and info clicks from the fixed-term summary screen, and a screen view on request,
 * all under one fixed screen name. Unlike the other trackers it has no child mode, and the screen
 * view is reported only when trackScreenView is called.
 */
package app.fixedterm.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Tracker for the fixed-term account summary screen analytics.
 */
object TermRateTracker {

    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    /**
     * A val, so every event uses the summary key.
     */
    private val screenName = ScreenKey.TERM_INTEREST_RATE.value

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

    fun trackScreenView() {
        // This is the only place this tracker reports a screen; the click methods never call
        // setScreen.
        trackerProvider().setScreen(screenName)
    }

    private enum class ScreenKey(val value: String) {
        TERM_INTEREST_RATE("Screen_fixedTermAccount_summary")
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

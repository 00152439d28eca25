/*
 * Sends the continue click from the success step under the screen name this singleton holds.
 * setChildMode picks the child or non-child name, keeps it for the click and reports a screen
 * view.
 */
package app.fixedterm.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Tracker for Success screen analytics.
 */
object SuccessScreenTracker {

    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    /**
     * Stays at the non-child name until setChildMode(true). Because it is a singleton field, the
     * value carries over between uses of the screen.
     */
    private var screenName = ScreenKey.SUCCESS_SCREEN.value

    fun trackContinue() {
        trackerProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ButtonLabel.CONTINUE.value
        )
    }

    fun setChildMode(isChildMode: Boolean) {
        val screenKey = if (isChildMode)
            ScreenKey.CHILD_SUCCESS_SCREEN
        else
            ScreenKey.SUCCESS_SCREEN
        screenName = screenKey.value
        // Sent after the field update, under the same string.
        trackerProvider().setScreen(screenKey.value)
    }

    private enum class ScreenKey(val value: String) {
        SUCCESS_SCREEN("Screen_fixedTermAccount_success"),
        CHILD_SUCCESS_SCREEN("Screen_fixedTermAccountChild_success")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonLabel(val value: String) {
        CONTINUE("continue")
    }
}

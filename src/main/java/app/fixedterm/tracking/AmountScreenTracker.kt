/*
 * Sends amount entry click events to the analytics tracker, each built from the current screen
 * name plus fixed element, action and label strings. setChildMode switches the screen name kept in
 * this singleton, so later clicks carry whichever name was last set.
 */
package app.fixedterm.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Tracker for Amount Entry screen analytics.
 */
object AmountScreenTracker {

    /**
     * LoggerHolder.instance is bound once when this object initializes, while logger is read again
     * on every call.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    /**
     * Holds the non-child name until setChildMode(true) runs.
     */
    private var screenName = ScreenKey.AMOUNT_SCREEN.value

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
        val screenKey = if (isChildMode) ScreenKey.CHILD_AMOUNT_SCREEN else ScreenKey.AMOUNT_SCREEN
        screenName = screenKey.value
        // Also reports a screen view under the new name, for example
        // Screen_fixedTermAccountChild_amountEntry when isChildMode is true.
        trackerProvider().setScreen(screenKey.value)
    }

    private enum class ScreenKey(val value: String) {
        AMOUNT_SCREEN("Screen_fixedTermAccount_amountEntry"),
        CHILD_AMOUNT_SCREEN("Screen_fixedTermAccountChild_amountEntry")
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

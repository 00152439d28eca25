/*
 * Sends click events for account selection, continue and info on the source selection step, each
 * as a screen name, element type, action and label. The screen name lives in this singleton and
 * changes only through setChildMode, which also reports a screen view. Events fired before that
 * call carry the non-child name.
 */
package app.fixedterm.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Tracker for Source Selection screen analytics.
 */
object SourceSelectionTracker {

    /**
     * logger is read on each invoke, while the holder instance is fixed when this object
     * initializes.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private var screenName = ScreenKey.SOURCE_SELECTION.value

    /**
     * The element type is button, as for the other events; only the accountSelection label sets
     * this event apart.
     */
    fun trackAccountSelection() {
        trackerProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ButtonLabel.ACCOUNT_SELECTION.value
        )
    }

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
            ScreenKey.CHILD_SOURCE_SELECTION
        else
            ScreenKey.SOURCE_SELECTION
        screenName = screenKey.value
        trackerProvider().setScreen(screenKey.value)
    }

    private enum class ScreenKey(val value: String) {
        SOURCE_SELECTION("Screen_fixedTermAccount_sourceSelection"),
        CHILD_SOURCE_SELECTION("Screen_fixedTermAccountChild_sourceSelection")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonLabel(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
        ACCOUNT_SELECTION("accountSelection")
    }
}

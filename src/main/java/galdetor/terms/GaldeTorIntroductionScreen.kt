/*
 * Sends analytics events for the introduction screen: show logs the view, while onInfo and
 * onContinue each log a button click that differs only in the choice value.
 */
package galdetor.terms

import analytics.source.LoggerHolder
import analytics.source.AnalyticsTracker

object GaldeTorIntroductionScreen {
    /**
     * Fetches the tracker anew on each call rather than caching it.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * Resolved once at object initialization and shared by all events.
     */
    private val screenId = ScreenId.BANK_SWITCH_INTRODUCTION.value

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Element(val value: String) {
        BUTTON("button")
    }

    private enum class Choice(val value: String) {
        INFO("info"),
        CONTINUE("continue")
    }

    private enum class ScreenId(val value: String) {
        BANK_SWITCH_INTRODUCTION("Screen_galdeTor_introduction")
    }

    fun onInfo() = screenProvider().track(screenId, Element.BUTTON.value, Action.CLICKED.value, Choice.INFO.value)

    fun onContinue() = screenProvider().track(screenId, Element.BUTTON.value, Action.CLICKED.value, Choice.CONTINUE.value)

    fun show() = screenProvider().trackScreen(screenId)
}

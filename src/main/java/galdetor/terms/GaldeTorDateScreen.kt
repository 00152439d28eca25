/*
 * Sends analytics events for the date screen: show logs the view under Screen_galdeTor_date, and
 * onContinue logs a button click with choice continue.
 */
package galdetor.terms

import analytics.source.LoggerHolder
import analytics.source.AnalyticsTracker

object GaldeTorDateScreen {
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenId = ScreenId.BANK_SWITCH_DATE.value

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Element(val value: String) {
        BUTTON("button")
    }

    private enum class Choice(val value: String) {
        CONTINUE("continue")
    }

    private enum class ScreenId(val value: String) {
        BANK_SWITCH_DATE("Screen_galdeTor_date")
    }

    /**
     * Arguments go as screen id, element, action and choice, the order every screen object here
     * uses.
     */
    fun onContinue() = screenProvider().track(screenId, Element.BUTTON.value, Action.CLICKED.value, Choice.CONTINUE.value)

    fun show() = screenProvider().trackScreen(screenId)
}

/*
 * Sends analytics events for the confirmation screen: show logs the screen view, and onContinue
 * and onReject each log a button click with the matching choice.
 */
package galdetor.terms

import analytics.source.LoggerHolder
import analytics.source.AnalyticsTracker

object ConfirmationScreen {
    /**
     * Called on every event, so each one uses whatever tracker LoggerHolder::logger gives at that
     * moment.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenId = ScreenId.BANK_SWITCH_CONFIRMATION.value

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Element(val value: String) {
        BUTTON("button")
    }

    private enum class Choice(val value: String) {
        CONTINUE("continue"),
        REJECT("reject")
    }

    private enum class ScreenId(val value: String) {
        BANK_SWITCH_CONFIRMATION("Screen_galdeTor_confirmation")
    }

    fun onReject() =
        screenProvider().track(screenId, Element.BUTTON.value, Action.CLICKED.value, Choice.REJECT.value)

    fun onContinue() = screenProvider().track(screenId, Element.BUTTON.value, Action.CLICKED.value, Choice.CONTINUE.value)

    fun show() = screenProvider().trackScreen(screenId)
}

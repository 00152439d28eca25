/*
 * Sends analytics events for the requirements screen; show logs the view and onConfirm logs a
 * button click whose choice is confirm rather than continue.
 */
package galdetor.terms

import analytics.source.LoggerHolder
import analytics.source.AnalyticsTracker

object GaldeTorRequirementsScreen {
    /** The object itself, for callers that reach it as an instance. */
    val instance: GaldeTorRequirementsScreen get() = this

    /**
     * Each event calls this anew instead of holding one tracker.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenId = ScreenId.BANK_SWITCH_REQUIREMENTS.value

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Element(val value: String) {
        BUTTON("button")
    }

    private enum class Choice(val value: String) {
        CONFIRM("confirm")
    }

    private enum class ScreenId(val value: String) {
        BANK_SWITCH_REQUIREMENTS("Screen_galdeTor_requirements")
    }

    fun onConfirm() = screenProvider().track(screenId, Element.BUTTON.value, Action.CLICKED.value, Choice.CONFIRM.value)

    /**
     * Takes only the screen id, without element, action or choice.
     */
    fun show() = screenProvider().trackScreen(screenId)
}

/*
 * Sends analytics events for the old card screen; show logs the view, onContinue logs a continue
 * button click, and instance exposes the object itself.
 */
package galdetor.terms

import analytics.source.LoggerHolder
import analytics.source.AnalyticsTracker

object GaldeTorOldCardScreen {
    /** The object itself, for callers that reach it as an instance. */
    val instance: GaldeTorOldCardScreen get() = this

    /**
     * Looked up on each event, so a change in what LoggerHolder::logger returns takes effect at
     * once.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenId = ScreenId.BANK_SWITCH_OLD_CARD.value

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
        BANK_SWITCH_OLD_CARD("Screen_galdeTor_oldCard")
    }

    fun onContinue() = screenProvider().track(screenId, Element.BUTTON.value, Action.CLICKED.value, Choice.CONTINUE.value)

    fun show() = screenProvider().trackScreen(screenId)
}

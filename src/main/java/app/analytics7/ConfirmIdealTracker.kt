/*
 * Reports analytics events for one confirmation screen: opening it, entering text in a text field
 * and clicking a button. Each method fetches the tracker from the provider and sends fixed labels
 * from the private enums, so every event from here carries the same screen name. No call order is
 * enforced, so callers decide when each event is sent.
 */
package app.analytics7

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object ConfirmIdealTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: ConfirmIdealTracker get() = this

    /**
     * Invoked on every event rather than cached, so each report goes to whatever tracker
     * LoggerHolder.logger gives at that moment.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenName.CONFIRM.label

    fun openScreen() {
        trackerProvider().trackScreen(screenName)
    }

    fun trackConfirmEntered() {
        trackerProvider().trackClick(
            screenName = screenName,
            elementType = ElementType.TEXT_FIELD.label,
            actionType = ActionType.ENTERED.label,
            elementName = ElementName.CONFIRM_EMAIL.label
        )
    }

    fun trackConfirmClicked() {
        trackerProvider().trackClick(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            actionType = ActionType.CLICKED.label,
            elementName = ElementName.CONFIRM.label
        )
    }

    private enum class ScreenName(val label: String) {
        CONFIRM("Screen_confirmIdeal")
    }

    private enum class ElementType(val label: String) {
        BUTTON("button"),
        TEXT_FIELD("textField")
    }

    private enum class ActionType(val label: String) {
        CLICKED("clicked"),
        ENTERED("entered")
    }

    private enum class ElementName(val label: String) {
        CONFIRM("confirm"),
        CONFIRM_EMAIL("confirmationMail")
    }
}

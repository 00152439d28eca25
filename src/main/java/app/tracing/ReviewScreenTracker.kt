/*
 * Sends analytics for the e-mandate review screen: a screen view, plus clicks on its cancel and
 * confirm buttons and on the account drop-down. All events share one screen name and differ only
 * in element type and control name. Each method builds its event from the private enums when it is
 * called.
 */
package app.tracing

import analytics.source.LoggerHolder
import e4.AnalyticsTracker

internal object ReviewScreenTracker {
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * This is computed once, when the object is first initialised.
     */
    private val screenName = ScreenName.REVIEW.label

    fun trackCancel() {
        screenProvider().track(
            screenName = screenName,
            ElementType.BUTTON.label,
            EventAction.CLICKED.label,
            ControlName.CANCEL.label,
        )
    }

    fun trackConfirm() {
        screenProvider().track(
            screenName = screenName,
            ElementType.BUTTON.label,
            EventAction.CLICKED.label,
            ControlName.CONFIRM.label,
        )
    }

    /**
     * This is the only event here that uses the dropDown element type rather than button.
     */
    fun trackAccountSelection() {
        screenProvider().track(
            screenName = screenName,
            ElementType.DROP_DOWN.label,
            EventAction.CLICKED.label,
            ControlName.ACCOUNT_SELECTION.label,
        )
    }

    fun reportScreen() {
        screenProvider().trackScreen(screenName)
    }

    private enum class ScreenName(val label: String) {
        REVIEW("Screen_eMandate_review"),
    }

    private enum class ElementType(val label: String) {
        BUTTON("button"),
        DROP_DOWN("dropDown")
    }

    private enum class EventAction(val label: String) {
        CLICKED("clicked")
    }

    private enum class ControlName(val label: String) {
        CONFIRM("confirm"),
        CANCEL("cancel"),
        ACCOUNT_SELECTION("accountSelection"),
    }
}

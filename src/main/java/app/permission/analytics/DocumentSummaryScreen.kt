/*
 * Records analytics events for the document summary screen, whose name is sent as
 * "Screen_documentSummary" without the "identification" segment used by the sibling screens. Each
 * call fetches the tracker through screenProvider and logs either the screen view or a button
 * click tagged "info" or "continue".
 */
package app.permission.analytics

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object DocumentSummaryScreen {
    /** This object, for callers that ask for the instance. */
    val instance: DocumentSummaryScreen get() = this

    /**
     * Evaluated on each call, so the tracker is whatever LoggerHolder.logger returns when an event
     * fires.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName: String = ScreenId.IDENTIFICATION_DOCUMENT_SUMMARY.value

    fun trackScreenView() {
        screenProvider().trackScreenView(screenName)
    }

    fun trackInfoClick() {
        screenProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            value = FieldId.INFO.value,
        )
    }

    fun trackContinueClick() {
        screenProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            value = FieldId.CONTINUE.value,
        )
    }

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_DOCUMENT_SUMMARY("Screen_documentSummary")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }

    private enum class FieldId(val value: String) {
        CONTINUE("continue"),
        INFO("info")
    }
}

/*
 * Sends analytics for the e-mandate confirmation screen: one screen view, plus clicks on its
 * confirm and PDF buttons. Each method fetches the tracker through screenProvider and passes fixed
 * labels from the private enums, so no state is kept between calls.
 */
package app.tracing

import analytics.source.LoggerHolder
import e4.AnalyticsTracker

internal object ConfirmationScreenTracker {
    /**
     * This holds a function rather than a stored tracker, so each event reads LoggerHolder::logger
     * at the moment it is sent.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenName.CONFIRM.label

    fun trackConfirm() {
        screenProvider().track(
            screenName = screenName,
            ElementType.BUTTON.label,
            EventAction.CLICKED.label,
            ControlName.CONFIRM.label,
        )
    }

    fun trackPdfDownload() {
        screenProvider().track(
            screenName = screenName,
            ElementType.BUTTON.label,
            EventAction.CLICKED.label,
            ControlName.PDF.label,
        )
    }

    fun reportScreen() {
        screenProvider().trackScreen(screenName)
    }

    private enum class ScreenName(val label: String) {
        CONFIRM("Screen_eMandate_confirmation"),
    }

    private enum class ElementType(val label: String) {
        BUTTON("button")
    }

    private enum class EventAction(val label: String) {
        CLICKED("clicked")
    }

    private enum class ControlName(val label: String) {
        CONFIRM("confirm"),
        PDF("pdf"),
    }
}

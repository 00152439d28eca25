/*
 * Records analytics events for the document scan intro screen, sending its view and button clicks
 * tagged "info" or "continue" under the name "Screen_identification_documentScanIntro". Each
 * method reads the tracker from screenProvider at call time and fills the event from the private
 * enum strings.
 */
package app.permission.analytics

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object ScanIntroScreen {
    /** This object, for callers that ask for the instance. */
    val instance: ScanIntroScreen get() = this

    /**
     * Holds a getter reference, not a stored tracker, so each call reaches LoggerHolder.logger
     * afresh.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenId.IDENTIFICATION_DOCUMENT_SCAN_INTRO.value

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
        IDENTIFICATION_DOCUMENT_SCAN_INTRO("Screen_identification_documentScanIntro")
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

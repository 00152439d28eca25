/*
 * Records analytics events for the selfie scan intro screen: its view and button clicks tagged
 * "info" or "continue". These events have the same shape as those of ScanIntroScreen, and only the
 * screen name string separates the two in the analytics data.
 */
package app.permission.analytics

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object SelfieScanIntroScreen {
    /** This object, for callers that ask for the instance. */
    val instance: SelfieScanIntroScreen get() = this

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * The constant IDENTIFICATION_DOCUMENT_SCAN_INTRO here carries
     * "Screen_identification_selfieScanIntro". That string differs from the one held by
     * ScanIntroScreen's constant of the same name, so the two screens stay distinct in the data.
     */
    private val screenName: String = ScreenId.IDENTIFICATION_DOCUMENT_SCAN_INTRO.value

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
        IDENTIFICATION_DOCUMENT_SCAN_INTRO("Screen_identification_selfieScanIntro")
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

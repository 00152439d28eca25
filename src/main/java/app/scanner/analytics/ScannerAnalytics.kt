package app.scanner.analytics

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Provides helper methods to track analytics events for the scanning feature.
 */
object ScannerAnalytics {

    /** Identifies scanner-related screens tracked by analytics. */
    private enum class ScreenName(val value: String) {
        /** Screen displayed while scanning QR codes. */
        QR_SCANNER("Screen_qr_scanner")
    }

    /** Defines how a scan action can be triggered. */
    private enum class TriggerSource(val value: String) {
        /** Scan event raised automatically. */
        AUTOMATIC("automatic"),

        /** Scan event raised from a user interaction. */
        BUTTON("button")
    }

    /** Describes the action that led to a scan event. */
    private enum class DetectionSource(val value: String) {
        /** A value detected directly by the scanner. */
        DETECTION("detection"),

        /** A control clicked by the user. */
        CLICKED("clicked")
    }

    /** Captures the result of the scanning flow. */
    private enum class Outcome(val value: String) {
        /** The user closed the scanner. */
        CLOSED("closed"),

        /** The scanning operation reported a success. */
        SUCCESS("success"),

        /** Scanning failed. */
        FAILURE("failure")
    }

    /**
     * The tracker is fetched through this property reference on every call, so each event goes to
     * whatever LoggerHolder.logger holds at that moment.
     */
    private val screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName: String = ScreenName.QR_SCANNER.value

    /**
     * Reports that automatic detection failed.
     */
    fun trackScanFailure() {
        val logger = screenProvider()
        trackInternal(logger, Outcome.FAILURE)
    }

    /**
     * Reports that a successful scan has occurred.
     */
    fun trackScanSuccess() {
        val logger = screenProvider()
        trackInternal(logger, Outcome.SUCCESS)
    }

    /**
     * Records a screen view event for the QR scanner.
     */
    fun trackScreenView() {
        val logger = screenProvider()
        logger.trackScreen(screenName)
    }

    /**
     * Called when the user clicks the close button in the scanner UI.
     */
    fun trackCloseClicked() {
        val logger = screenProvider()
        // Close is the only event sent with the BUTTON trigger and the CLICKED source.
        logger.track(
            screenName = screenName,
            TriggerSource.BUTTON.value,
            DetectionSource.CLICKED.value,
            Outcome.CLOSED.value
        )
    }

    /**
     * Used for both automatic outcomes. Success and failure share the AUTOMATIC trigger and the
     * DETECTION source, and differ only in the outcome value.
     */
    private fun trackInternal(logger: AnalyticsTracker, outcome: Outcome) {
        logger.track(
            screenName = screenName,
            TriggerSource.AUTOMATIC.value,
            DetectionSource.DETECTION.value,
            outcome.value
        )
    }
}

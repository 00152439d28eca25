package app.tracing

import analytics.source.LoggerHolder
import e4.AnalyticsTracker

/**
 * Screen tracking for the failure destination, beside [SuccessScreenTracker]. The screen's
 * reported name is not part of this source, so the label is the constant's own name.
 */
internal object FailureScreenTracker {
    /**
     * Resolved on every call, so each event goes to the logger current at that moment.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenName.FAILURE.label

    fun reportScreen() {
        screenProvider().trackScreen(screenName)
    }

    private enum class ScreenName(val label: String) {
        FAILURE("FAILURE"),
    }
}

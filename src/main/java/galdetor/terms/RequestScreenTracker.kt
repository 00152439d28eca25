package galdetor.terms

import analytics.source.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Screen tracking of the bank switch request screen, like the other GaldeTor screen trackers.
 */
object RequestScreenTracker {
    /**
     * The logger is looked up through LoggerHolder on every event instead of kept from object
     * creation.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenId = ScreenId.BANK_SWITCH_REQUEST.value

    private enum class ScreenId(val value: String) {
        BANK_SWITCH_REQUEST("Screen_galdeTor_request")
    }

    fun show() = screenProvider().trackScreen(screenId)
}

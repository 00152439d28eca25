/*
 * Reports a view of the overdraft confirmation screen to analytics, asking the provider function
 * for the tracker again on every call.
 */
package analytics.overdraft

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object OverdraftConfirmationTracker {
    /**
     * A function reference is evaluated inside each call, so every call uses whatever LoggerHolder
     * returns at that moment.
     */
    private var provider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ConfirmationScreen.OVERDRAFT_CONFIRMATION.value
    
    fun trackView() {
        provider().trackView(screenName)
    }
    
    private enum class ConfirmationScreen(val value: String) {
        OVERDRAFT_CONFIRMATION("Screen_overdraft_confirm")
    }
}

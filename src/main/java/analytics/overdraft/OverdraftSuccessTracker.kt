/*
 * Reports a view of the overdraft success screen to analytics through a tracker that is fetched on
 * each call.
 */
package analytics.overdraft

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object OverdraftSuccessTracker {
    private var provider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * The enum exists only to supply this constant, which is read once when the object is
     * initialised.
     */
    private val screenName = SuccessScreen.OVERDRAFT_SUCCESS.value
    
    fun trackView() {
        provider().trackView(screenName)
    }
    
    private enum class SuccessScreen(val value: String) {
        OVERDRAFT_SUCCESS("Screen_overdraft_success")
    }
}

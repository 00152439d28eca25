/*
 * Reports a view of the overdraft selection screen to analytics through a tracker that is fetched
 * on each call.
 */
package analytics.overdraft

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object OverdraftSelectionTracker {
    private var provider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * The enum exists only to supply this constant, which is read once when the object is
     * initialised.
     */
    private val screenName = SelectionScreen.OVERDRAFT_SELECTION.value
    
    fun trackView() {
        provider().trackView(screenName)
    }
    
    private enum class SelectionScreen(val value: String) {
        OVERDRAFT_SELECTION("Screen_overdraft_selection")
    }
}

/*
 * Reports the transaction details screen route to the analytics tracker on each navigate call.
 */
package app.transactiondetails

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object TransactionDetailsNavigation {
    /**
     * A function reference, so the logger is fetched again on every navigate call.
     */
    private var tracker: () -> AnalyticsTracker = LoggerHolder::getLogger
    private val menuItemId = Screen.TRANSACTION_DETAILS.route

    fun navigate() {
        tracker().trackScreen(menuItemId)
    }

    private enum class Screen(val route: String) {
        TRANSACTION_DETAILS("Screen_transaction_overview_details")
    }
}

package app.investment.tracking

import analytics.core.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Business-specific tracker for the investment "Order Details" screen.
 *
 * Screen-only tracker.
 */
object OrderDetailsTracker {
    /**
     * The holder instance is captured when this object is first used, and getLogger is called
     * again for each screen event.
     */
    private var loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    // ===== Screen names =====
    private val orderDetailsScreen: String = Screen.ORDER_DETAILS.value

    // ===== SCREEN =====
    fun trackOrderDetailsScreen() {
        loggerProvider().trackScreen(orderDetailsScreen)
    }

    // ===== TRACKING CONSTANTS =====

    private enum class Screen(val value: String) {
        ORDER_DETAILS("Screen_investment_order_details"),
    }
}

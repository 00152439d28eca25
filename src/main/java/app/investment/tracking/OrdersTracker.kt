package app.investment.tracking

import analytics.core.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Business-specific tracker for the investment "Orders" screen.
 *
 * Screen-only tracker.
 */
object OrdersTracker {
    /**
     * getLogger is called on every screen event, using the holder instance captured when this
     * object initialised.
     */
    private var loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    // ===== Screen names =====
    private val ordersScreen: String = Screen.ORDERS.value

    // ===== SCREEN =====
    fun trackOrdersScreen() {
        loggerProvider().trackScreen(ordersScreen)
    }

    // ===== TRACKING CONSTANTS =====

    private enum class Screen(val value: String) {
        ORDERS("Screen_investment_orders"),
    }
}

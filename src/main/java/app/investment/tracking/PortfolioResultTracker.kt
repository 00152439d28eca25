package app.investment.tracking

import analytics.core.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Simple screen-only tracker for the investment portfolio result screen.
 */
object PortfolioResultTracker {
    /**
     * The holder is bound once, and the logger is fetched again on each call, so a later logger
     * change is picked up.
     */
    private var loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    // ===== Screen name =====
    private val portfolioResultScreen: String = Screen.PORTFOLIO_RESULT.value

    // ===== Screen tracking =====
    fun trackPortfolioResultScreen() {
        loggerProvider().trackScreen(portfolioResultScreen)
    }

    // ===== TRACKING CONSTANTS =====

    private enum class Screen(val value: String) {
        PORTFOLIO_RESULT("Screen_investment_portfolio_result"),
    }
}

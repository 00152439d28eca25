/*
 * Reports one fixed screen name to the analytics tracker on each trackScreen call, fetching the
 * tracker afresh every time.
 */
package app.analytics4

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

internal object OverviewTracker {
    private enum class Screen(val value: String) {
        INSUFFICIENT_BALANCE_PAYMENT("Screen_insufficientBalancePayments_overview");
    }

    private var balanceProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName = Screen.INSUFFICIENT_BALANCE_PAYMENT.value

    fun trackScreen() {
        balanceProvider().sendScreen(screenName)
    }
}

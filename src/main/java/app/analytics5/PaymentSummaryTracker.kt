/*
 * Sends a single screen view event for the payment summary screen, fetching the tracker from
 * screenProvider whenever onScreenViewed is called.
 */
package app.analytics5

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

internal object PaymentSummaryTracker {

    private enum class ScreenName(val value: String) {
        PAYMENT_SUMMARY("Screen_payment_summary")
    }

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenName.PAYMENT_SUMMARY.value

    fun onScreenViewed() =
        screenProvider().trackScreenView(screenName)
}

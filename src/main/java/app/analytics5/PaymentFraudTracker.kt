/*
 * Sends a single screen view event for the payment fraud screen, using the tracker that
 * screenProvider returns at the moment of the call.
 */
package app.analytics5

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

internal object PaymentFraudTracker {

    private enum class ScreenName(val value: String) {
        PAYMENT_FRAUD("Screen_payment_fraud")
    }

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenName.PAYMENT_FRAUD.value

    fun onScreenViewed() {
        screenProvider().trackScreenView(screenName)
    }
}

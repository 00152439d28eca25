/*
 * Records only a screen view for the payment plan screen, fetching the tracker from screenProvider
 * each time onScreenViewed runs.
 */
package app.analytics5

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

internal object PaymentPlanTracker {

    private enum class ScreenName(val value: String) {
        PAYMENT_PLAN("Screen_payment_plan")
    }

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenName.PAYMENT_PLAN.value

    fun onScreenViewed() =
        screenProvider().trackScreenView(screenName)
}

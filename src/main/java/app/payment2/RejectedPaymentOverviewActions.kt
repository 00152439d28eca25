/*
 * Records a screen peek for the rejected-payment overview whenever onDismiss is called, fetching
 * the tracker from LoggerHolder on each call.
 */
package app.payment2

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object RejectedPaymentOverviewActions {

    private val screenName = ScreenId.REJECTED_PAYMENT.label
    private var navigator: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun onDismiss() = navigator().onPeekByName(screenName)

    private enum class ScreenId(val label: String) {
        REJECTED_PAYMENT("Screen_rejectedPayments_overview")
    }
}

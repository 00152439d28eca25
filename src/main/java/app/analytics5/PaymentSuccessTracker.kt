/*
 * Records analytics for the payment success screen: a screen view and a review request event, each
 * sent through the tracker screenProvider returns when called.
 */
package app.analytics5

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

internal object PaymentSuccessTracker {

    private enum class ScreenName(val value: String) {
        PAYMENT_SUCCESS("Screen_payment_success")
    }

    private enum class EventElement(val value: String) {
        AUTOMATIC("automatic")
    }

    private enum class EventAction(val value: String) {
        CLICKED("clicked")
    }

    private enum class EventTarget(val value: String) {
        REQUEST_REVIEW("request_review")
    }

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenName.PAYMENT_SUCCESS.value

    fun onScreenViewed() =
        screenProvider().trackScreenView(screenName)

    /**
     * The review request is logged with element automatic rather than button, while still using
     * the clicked action.
     */
    fun onRequestReviewClicked() =
        screenProvider().track(screenName, EventElement.AUTOMATIC.value, EventAction.CLICKED.value, EventTarget.REQUEST_REVIEW.value)
}

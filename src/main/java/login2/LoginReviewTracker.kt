/*
 * Records analytics for the login review screen. Each method fetches the tracker through the
 * provider and logs a button click tagged with the review screen and the cancel or confirm
 * element.
 */
package login2

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object LoginReviewTracker {

    private val screenName = ReviewScreenId.REVIEW.value
    /**
     * Called on every event rather than cached, so each event goes to the logger the holder
     * instance returns at that moment.
     */
    private var sessionProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    fun trackCancel() {
        sessionProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ElementName.CANCEL.value,
        )
    }

    fun trackConfirm() {
        sessionProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ElementName.CONFIRM.value,
        )
    }

    private enum class ReviewScreenId(val value: String) {
        REVIEW("Screen_crossChannel_login_review"),
    }
}

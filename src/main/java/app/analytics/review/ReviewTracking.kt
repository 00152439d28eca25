/*
 * Reports the transaction review screen's view and its interactions (account dropdown, confirm,
 * cancel, add-IBAN toggle) to the analytics tracker. Each public method looks up the tracker
 * through loggerProvider at call time, takes the screen name from getScreenName and sends fixed
 * element type, action and id strings from the private enums. Nothing is stored between calls, so
 * the methods may be called in any order.
 */
package app.analytics.review

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

/**
 * Stateless analytics tracking object for the iDEAL transaction review screens.
 *
 * The `createProfile` parameter selects which screen name is used: the create-profile variant
 * or the plain review screen.
 */
object ReviewTracking {
    /**
     * This is a bound reference, so LoggerHolder.instance is captured once when this object
     * initializes, but logger is read again on every invocation.
     */
    private val loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    private enum class ReviewScreenName(val value: String) {
        REVIEW("Screen_ideal2_transactionReview"),
        REVIEW_CREATE_PROFILE("Screen_ideal2_transactionReviewCreateProfile")
    }

    private enum class ReviewElementType(val value: String) {
        DROP_DOWN("dropDown"),
        BUTTON("button"),
        TOGGLE("toggle")
    }

    private enum class ReviewButtonId(val value: String) {
        CANCEL("cancel"),
        ACCOUNT_SELECTION("accountSelection"),
        CONFIRM("confirm"),
        CONFIRM_ADD_IBAN("confirmAddIban")
    }

    private enum class ReviewEventAction(val value: String) {
        CLICKED("clicked"),
        CHECKED("checked")
    }

    private fun getScreenName(createProfile: Boolean): String {
        return if (createProfile) ReviewScreenName.REVIEW_CREATE_PROFILE.value else ReviewScreenName.REVIEW.value
    }

    fun trackScreenView(createProfile: Boolean) {
        loggerProvider().trackScreen(getScreenName(createProfile))
    }

    fun trackAccountSelectionClick(createProfile: Boolean) {
        // Named and positional arguments can be mixed here only because elementType and action
        // stay in their declared positions, so the id remains the fourth argument; reordering them
        // breaks compilation.
        loggerProvider().trackEvent(
            getScreenName(createProfile),
            elementType = ReviewElementType.DROP_DOWN.value,
            action = ReviewEventAction.CLICKED.value,
            ReviewButtonId.ACCOUNT_SELECTION.value,
        )
    }

    fun trackConfirmClick(createProfile: Boolean) {
        loggerProvider().trackEvent(
            getScreenName(createProfile),
            elementType = ReviewElementType.BUTTON.value,
            action = ReviewEventAction.CLICKED.value,
            ReviewButtonId.CONFIRM.value,
        )
    }

    fun trackCancelClick(createProfile: Boolean) {
        loggerProvider().trackEvent(
            getScreenName(createProfile),
            elementType = ReviewElementType.BUTTON.value,
            action = ReviewEventAction.CLICKED.value,
            ReviewButtonId.CANCEL.value,
        )
    }

    /**
     * Always reported under the plain review screen name, and as a checked toggle rather than a
     * clicked button.
     */
    fun trackConfirmIbanToggle() {
        loggerProvider().trackEvent(
            getScreenName(false),
            elementType = ReviewElementType.TOGGLE.value,
            action = ReviewEventAction.CHECKED.value,
            ReviewButtonId.CONFIRM_ADD_IBAN.value,
        )
    }
}

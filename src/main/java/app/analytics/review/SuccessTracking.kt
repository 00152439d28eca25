package app.analytics.review

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

/**
 * Stateless analytics tracking object for the iDEAL transaction success screens.
 *
 * The `createProfile` parameter selects which screen name is used: the create-profile variant
 * or the plain success screen.
 */
object SuccessTracking {
    /**
     * LoggerHolder.instance is bound when this object is first used. The logger is read again on
     * each call.
     */
    private val loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    private enum class SuccessScreenName(val value: String) {
        SUCCESS("Screen_ideal2_transactionSuccess"),
        SUCCESS_CREATE_PROFILE("Screen_ideal2_transactionSuccessCreateProfile")
    }

    private enum class SuccessElementType(val value: String) {
        BUTTON("button")
    }

    private enum class SuccessButtonId(val value: String) {
        CONFIRM("confirm")
    }

    private enum class SuccessEventAction(val value: String) {
        CLICKED("clicked")
    }

    /**
     * Events the sign-in of the same flow reports. No recorded name exists for these, so each
     * carries its own name as its value.
     */
    private enum class SuccessEventName(val value: String) {
        INTEGRATION_OPEN("INTEGRATION_OPEN")
    }

    /**
     * The confirm click reuses this name, so clicks are grouped with the screen view of the same
     * flow.
     */
    private fun getScreenName(createProfile: Boolean): String {
        return if (createProfile) SuccessScreenName.SUCCESS_CREATE_PROFILE.value else SuccessScreenName.SUCCESS.value
    }

    fun trackScreenView(createProfile: Boolean) {
        loggerProvider().trackScreen(getScreenName(createProfile))
    }

    fun trackConfirmClick(createProfile: Boolean) {
        loggerProvider().trackEvent(
            getScreenName(createProfile),
            elementType = SuccessElementType.BUTTON.value,
            action = SuccessEventAction.CLICKED.value,
            SuccessButtonId.CONFIRM.value,
        )
    }

    /** Reports that the sign-in of this flow opened a link of the integration. */
    fun trackIntegrationOpen() {
        loggerProvider().logEvent(SuccessEventName.INTEGRATION_OPEN.value)
    }
}

/*
 * Reports the PIN signing limit settings screens to analytics in the same way as the biometric
 * object: the main and success screens are logged as plain screen views, and leaving with unsaved
 * changes is sent as a tracked event.
 */
package app.analytics.screens

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker
import app.strings.StringLookup

object PinSigningLimitAnalytics {

    enum class PinSigningLimitScreen(val screenName: String) {
        PIN_SIGNING_LIMIT("Screen_change_pin_signing_limit"),
        PIN_SIGNING_LIMIT_SUCCESSFUL("Screen_change_pin_signing_limit_successful"),
        PIN_SIGNING_LIMIT_UNSAVED_CHANGES("Screen_change_pin_signing_limit_unsaved_changes")
    }

    private lateinit var trackerProvider: () -> AnalyticsTracker
    private val pinSigningLimitScreenName = PinSigningLimitScreen.PIN_SIGNING_LIMIT.screenName
    private val pinSigningLimitSuccessfulScreenName = PinSigningLimitScreen.PIN_SIGNING_LIMIT_SUCCESSFUL.screenName
    private val pinSigningLimitUnsavedScreenName = PinSigningLimitScreen.PIN_SIGNING_LIMIT_UNSAVED_CHANGES.screenName

    init {
        // LoggerHolder.instance is captured when the object initialises, and the tracker is
        // fetched from logger on each call.
        trackerProvider = LoggerHolder.instance::logger
    }

    fun trackPinSigningLimit() = trackerProvider().trackScreen(pinSigningLimitScreenName)
    fun trackPinSigningLimitSuccessful() = trackerProvider().trackScreen(pinSigningLimitSuccessfulScreenName)
    /**
     * Unlike the screen-view calls, this passes the screen name plus three StringLookup entries to
     * track.
     */
    fun trackPinSigningLimitUnsavedChanges() = trackerProvider().track(
        pinSigningLimitUnsavedScreenName,
        StringLookup[45656],
        StringLookup[45657],
        StringLookup[45658]
    )

}

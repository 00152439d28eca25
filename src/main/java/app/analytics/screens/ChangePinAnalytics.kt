/*
 * Logs the four steps of the change-PIN flow as analytics screen views: validating the current
 * PIN, entering a new one, confirming it, and the success screen. Each method gets the tracker
 * through the provider when it is called and passes one fixed screen name, and no other state is
 * shared between calls.
 */
package app.analytics.screens

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object ChangePinAnalytics {

    enum class ChangePinScreen(val screenName: String) {
        CHANGE_PIN_VALIDATE("Screen_change_pin_validate_pin"),
        CHANGE_PIN_NEW("Screen_change_pin_new_pin"),
        CHANGE_PIN_VALIDATE_NEW("Screen_change_pin_validate_new_pin"),
        CHANGE_PIN_SUCCESSFUL("Screen_change_pin_successful")

    }

    private lateinit var trackerProvider: () -> AnalyticsTracker
    private val changePinValidateScreenName = ChangePinScreen.CHANGE_PIN_VALIDATE.screenName
    private val changePinNewScreenName = ChangePinScreen.CHANGE_PIN_NEW.screenName
    private val changePinValidateNewScreenName = ChangePinScreen.CHANGE_PIN_VALIDATE_NEW.screenName
    private val changePinSuccessfulScreenName = ChangePinScreen.CHANGE_PIN_SUCCESSFUL.screenName

    init {
        // LoggerHolder.instance is captured here once, and logger is then invoked on each call.
        trackerProvider = LoggerHolder.instance::logger
    }

    fun trackChangePinValidate() = trackerProvider().trackScreen(changePinValidateScreenName)
    fun trackChangePinNew() = trackerProvider().trackScreen(changePinNewScreenName)
    fun trackChangePinValidateNew() = trackerProvider().trackScreen(changePinValidateNewScreenName)
    fun trackChangePinSuccessful() = trackerProvider().trackScreen(changePinSuccessfulScreenName)
}

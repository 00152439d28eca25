/*
 * Sends the biometric-usage settings screens to analytics: the usage and success calls log a
 * screen view under a fixed name, while the unsaved-changes call sends a tracked event with that
 * screen name and three strings from StringLookup.
 */
package app.analytics.screens

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker
import app.strings.StringLookup

object BiometricAnalytics {

    enum class BiometricScreen(val screenName: String) {
        BIOMETRIC("Screen_change_biometric_usage"),
        BIOMETRIC_SUCCESS("Screen_change_biometric_usage_successful"),
        BIOMETRIC_UNSAVED_CHANGES("Screen_change_biometric_usage_unsaved_changes")
    }

    private lateinit var trackerProvider: () -> AnalyticsTracker
    private val biometricScreenName = BiometricScreen.BIOMETRIC.screenName
    private val biometricSuccessScreenName = BiometricScreen.BIOMETRIC_SUCCESS.screenName
    private val biometricUnsavedScreenName = BiometricScreen.BIOMETRIC_UNSAVED_CHANGES.screenName

    init {
        // This is a bound reference, so LoggerHolder.instance is read once when the object
        // initialises, but logger is called again on every track call.
        trackerProvider = LoggerHolder.instance::logger
    }

    fun trackBiometricSuccess() = trackerProvider().trackScreen(biometricSuccessScreenName)

    fun trackBiometricUnsavedChanges() = trackerProvider().track(
        biometricUnsavedScreenName,
        StringLookup[45731],
        StringLookup[45732],
        StringLookup[45733]
    )

    fun trackBiometricUsage() = trackerProvider().trackScreen(biometricScreenName)
}

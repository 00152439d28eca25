/*
 * Logs PSD2 consent screens as analytics screen views: the overview, the detail of one consent,
 * and the screen after a successful revoke. Each call looks up the tracker when it runs.
 */
package app.analytics.screens

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object Psd2ConsentAnalytics {

    /**
     * These string values are passed unchanged to trackScreen, so editing one changes the name
     * that gets reported.
     */
    enum class Psd2ConsentScreen(val screenName: String) {
        PSD2_OVERVIEW("Screen_PSD2_consent_overview"),
        PSD2_DETAIL("Screen_PSD2_consent_detail_screen"),
        PSD2_REVOKE_SUCCESSFUL("Screen_PSD2_consent_succesful")

    }

    private lateinit var trackerProvider: () -> AnalyticsTracker
    private val psd2OverviewScreenName = Psd2ConsentScreen.PSD2_OVERVIEW.screenName
    private val psd2DetailScreenName = Psd2ConsentScreen.PSD2_DETAIL.screenName
    private val psd2RevokeSuccessfulScreenName = Psd2ConsentScreen.PSD2_REVOKE_SUCCESSFUL.screenName

    init {
        trackerProvider = LoggerHolder.instance::logger
    }

    fun trackPsd2Overview() = trackerProvider().trackScreen(psd2OverviewScreenName)
    fun trackPsd2Detail() = trackerProvider().trackScreen(psd2DetailScreenName)
    fun trackPsd2RevokeSuccessful() = trackerProvider().trackScreen(psd2RevokeSuccessfulScreenName)
}

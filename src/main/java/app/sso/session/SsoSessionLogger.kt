/*
 * Sends single sign-on session analytics through the tracker from LoggerHolder, tagging every
 * event with the same screen id. run ends that screen. logInitiated and logEnded log a session
 * event with a caller-given reason.
 */
package app.sso.session

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker
import webview.Navigator2

object SsoSessionLogger : Navigator2 {
    /** This object, as callers reach it. */
    val instance: SsoSessionLogger get() = this

    /**
     * Called anew on each log, so the tracker is looked up per event and never cached here.
     */
    private var sessionProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private var ssoScreenId = ScreenRoute.SSO.routeId

    override fun run() = sessionProvider().endScreen(ssoScreenId)

    fun logInitiated(reason: String) =
        sessionProvider().logEvent(
            screen       = ssoScreenId,
            action       = SessionType.SESSION.label,
            nextActivity = SessionEvent.INITIATED.label,
            reason       = reason
        )

    fun logEnded(reason: String) =
        sessionProvider().logEvent(
            screen       = ssoScreenId,
            action       = SessionType.SESSION.label,
            nextActivity = SessionEvent.ENDED.label,
            reason       = reason
        )

    private enum class ScreenRoute(val routeId: String) {
        SSO("Screen_singleSignOn")
    }

    private enum class SessionType(val label: String) {
        SESSION("session")
    }

    private enum class SessionEvent(val label: String) {
        ENDED("ended"),
        INITIATED("initiated")
    }
}

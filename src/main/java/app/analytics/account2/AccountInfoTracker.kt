/*
 * Logs one screen-view event for the additional account information screen, and it fetches the
 * tracker from the shared logger holder on every call.
 */
package app.analytics.account2

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object AccountInfoTracker {
    private val providerRef: () -> AnalyticsTracker = LoggerHolder.instance::logger

    private val screen = ScreenKey.ADDITIONAL_ACCOUNT_INFO.value

    private enum class ScreenKey(val value: String) {
        ADDITIONAL_ACCOUNT_INFO("Screen_additional_account_information");
    }

    fun trackScreen() {
        providerRef().logScreen(screen)
    }
}

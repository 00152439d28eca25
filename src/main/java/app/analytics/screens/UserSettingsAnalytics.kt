/*
 * Logs one analytics screen view for the user settings menu, using a tracker fetched through
 * LoggerHolder's logger each time trackUserSettingsMenu runs.
 */
package app.analytics.screens

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object UserSettingsAnalytics {

    enum class UserSettingsScreen(val screenName: String) {
        USER_SETTINGS_MENU("Screen_user_settings_menu")
    }

    private lateinit var trackerProvider: () -> AnalyticsTracker
    private val userSettingsMenuScreenName = UserSettingsScreen.USER_SETTINGS_MENU.screenName

    init {
        trackerProvider = LoggerHolder.instance::logger
    }

    fun trackUserSettingsMenu() = trackerProvider().trackScreen(userSettingsMenuScreenName)
}

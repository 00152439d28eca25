/*
 * Reports the remote-notification settings flow: an introduction screen whose allow button sends a
 * click event, and an overview screen whose status switch sends a toggle event. Each event carries
 * the id of the screen it happens on, so the introduction's click and the overview's toggle differ
 * in screen as well as in control type and action. The tracker is looked up through
 * trackerProvider on each call.
 */
package app.analytics.push

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object RemoteNotificationSettingsTracker {

    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::logger

    fun openOverview() {
        trackerProvider().trackScreen(ScreenName.REMOTE_NOTIFICATION_SETTINGS_OVERVIEW.value)
    }

    /**
     * Sent against the overview screen id with choice "remote_notification_status"; the new state
     * of the switch is not sent.
     */
    fun toggleRemoteStatus() {
        trackerProvider().track(
            screenName = ScreenName.REMOTE_NOTIFICATION_SETTINGS_OVERVIEW.value,
            ControlType.TOGGLE.value,
            ActionType.TOGGLED.value,
            Choice.REMOTE_NOTIFICATION_STATUS.value
        )
    }

    fun openIntroduction() {
        trackerProvider().trackScreen(ScreenName.REMOTE_NOTIFICATION_SETTINGS_INTRODUCTION.value)
    }

    fun allowIntroductionClicked() {
        trackerProvider().track(
            screenName = ScreenName.REMOTE_NOTIFICATION_SETTINGS_INTRODUCTION.value,
            ControlType.BUTTON.value,
            ActionType.CLICKED.value,
            Choice.ALLOW.value
        )
    }

    private enum class ScreenName(val value: String) {
        REMOTE_NOTIFICATION_SETTINGS_INTRODUCTION("Screen_remote_notification_settings_introduction"),
        REMOTE_NOTIFICATION_SETTINGS_OVERVIEW("Screen_remote_notification_settings_overview"),
    }

    private enum class ControlType(val value: String) {
        BUTTON("button"),
        TOGGLE("toggle")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked"),
        TOGGLED("toggled")
    }

    private enum class Choice(val value: String) {
        ALLOW("allow"),
        REMOTE_NOTIFICATION_STATUS("remote_notification_status")
    }
}

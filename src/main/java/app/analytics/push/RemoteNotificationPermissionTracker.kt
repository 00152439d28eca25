/*
 * Reports the two button answers on the remote-notification permission sheet as click events on
 * one screen id, with choice "yes" or "no". No screen view is sent from here, unlike the other two
 * trackers in this package.
 */
package app.analytics.push

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object RemoteNotificationPermissionTracker {

    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::logger

    fun acceptRemoteClicked() {
        trackerProvider().track(
            screenName = ScreenName.REQUEST_REMOTE_NOTIFICATION_PERMISSION.value,
            ControlType.BUTTON.value,
            ActionType.CLICKED.value,
            Choice.YES.value
        )
    }

    fun declineRemoteClicked() {
        trackerProvider().track(
            screenName = ScreenName.REQUEST_REMOTE_NOTIFICATION_PERMISSION.value,
            ControlType.BUTTON.value,
            ActionType.CLICKED.value,
            Choice.NO.value
        )
    }

    private enum class ScreenName(val value: String) {
        REQUEST_REMOTE_NOTIFICATION_PERMISSION("Screen_remote_notification_request_sheet")
    }

    private enum class ControlType(val value: String) {
        BUTTON("button")
    }

    /**
     * The answer values here are "yes" and "no", not the "allow" and "deny" strings that
     * PushPermissionTracker sends.
     */
    private enum class Choice(val value: String) {
        NO("no"),
        YES("yes")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }
}

/*
 * Reports the push-notification request screen. Opening it sends a screen view, and the allow and
 * deny buttons each send a click event on that same screen, differing only in the choice string.
 * The tracker is fetched from trackerProvider at every call.
 */
package app.analytics.push

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object PushPermissionTracker {
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::logger

    fun openPushRequest() {
        trackerProvider().trackScreen(ScreenName.REQUEST_PUSH_NOTIFICATION.value)
    }

    fun allowPushClicked() {
        trackerProvider().track(
            screenName = ScreenName.REQUEST_PUSH_NOTIFICATION.value,
            ControlType.BUTTON.value,
            ActionType.CLICKED.value,
            Choice.ALLOW.value
        )
    }

    /**
     * Shares screen, control and action with allowPushClicked, so only the choice "deny" tells the
     * two apart downstream.
     */
    fun denyPushClicked() {
        trackerProvider().track(
            screenName = ScreenName.REQUEST_PUSH_NOTIFICATION.value,
            ControlType.BUTTON.value,
            ActionType.CLICKED.value,
            Choice.DENY.value
        )
    }

    private enum class ScreenName(val value: String) {
        REQUEST_PUSH_NOTIFICATION("Screen_request_push_notifications")
    }

    private enum class ControlType(val value: String) {
        BUTTON("button")
    }

    private enum class Choice(val value: String) {
        DENY("deny"),
        ALLOW("allow")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }
}

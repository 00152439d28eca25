/*
 * Reports analytics for the app binding resume status screen, which has three states. Callers pass
 * a ResumeStatus to every method, and its label is sent as the screen name, so the same button
 * click is recorded separately for each state. Each method fetches the tracker from the provider
 * at call time.
 */
package app.tracking3

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object ResumeStatusTracker {
    // The tracker is resolved on every call
    private var trackerProvider: () -> AnalyticsTracker = { LoggerHolder.logger }

    private enum class ElementType(val label: String) {
        BUTTON("button")
    }

    private enum class ActionLabel(val label: String) {
        LOGOUT("logout"),
        INFO("info"),
        RETRY("retry"),
        VERIFY_IDENTITY("verifyIdentity")
    }

    private enum class EventType(val label: String) {
        CLICKED("clicked")
    }

    /**
     * This enum is public so that callers can pick the state. For example, passing
     * APP_BINDING_STATUS_RETRY to trackRetryClick reports a retry button click under that entry's
     * label.
     */
    enum class ResumeStatus(val label: String) {
        APP_BINDING_STATUS_WAITING("Screen_appBindingResumeStatus_waiting"),
        APP_BINDING_STATUS_RETRY("Screen_appBindingResumeStatus_retry"),
        APP_BINDING_STATUS_REJECTED("Screen_appBindingResumeStatus_rejected")
    }

    fun trackScreenView(status: ResumeStatus) {
        trackerProvider().trackScreen(status.label)
    }

    fun trackLogoutClick(status: ResumeStatus) {
        trackerProvider().trackEvent(
            status.label,
            ElementType.BUTTON.label,
            EventType.CLICKED.label,
            ActionLabel.LOGOUT.label
        )
    }

    fun trackInfoClick(status: ResumeStatus) {
        trackerProvider().trackEvent(
            status.label,
            ElementType.BUTTON.label,
            EventType.CLICKED.label,
            ActionLabel.INFO.label
        )
    }

    fun trackRetryClick(status: ResumeStatus) {
        trackerProvider().trackEvent(
            status.label,
            ElementType.BUTTON.label,
            EventType.CLICKED.label,
            ActionLabel.RETRY.label
        )
    }

    fun trackVerifyIdentityClick(status: ResumeStatus) {
        trackerProvider().trackEvent(
            status.label,
            ElementType.BUTTON.label,
            EventType.CLICKED.label,
            ActionLabel.VERIFY_IDENTITY.label
        )
    }
}

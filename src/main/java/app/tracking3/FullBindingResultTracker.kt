/*
 * Reports analytics for the result screen after full binding of a logged-in user: one screen view
 * and one continue-button click, both tagged with the same screen label.
 */
package app.tracking3

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object FullBindingResultTracker {
    // The tracker is resolved on every call
    private var trackerProvider: () -> AnalyticsTracker = { LoggerHolder.logger }

    private enum class ScreenName(val label: String) {
        FULL_BINDING_LOGGED_IN_USER_RESULT("Screen_fullBindingLoggedInUser_finish")
    }

    private enum class ElementType(val label: String) {
        BUTTON("button")
    }

    private enum class ActionLabel(val label: String) {
        CONTINUE("continue")
    }

    private enum class EventType(val label: String) {
        CLICKED("clicked")
    }

    /**
     * Computed once, when the object is first used, and shared by both methods, so changing the
     * enum entry renames every event from this screen.
     */
    private val screenName: String = ScreenName.FULL_BINDING_LOGGED_IN_USER_RESULT.label

    fun trackScreenView() {
        trackerProvider().trackScreen(screenName)
    }

    fun trackContinueClick() {
        trackerProvider().trackEvent(
            screenName,
            ElementType.BUTTON.label,
            EventType.CLICKED.label,
            ActionLabel.CONTINUE.label
        )
    }
}

/*
 * Sends analytics for one screen: a screen view and a continue-button click, both reported under
 * the same fixed screen label through whatever tracker the provider returns at call time.
 */
package app.tracking3

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object AppBindingTracker {
    // The tracker is resolved on every call
    private var trackerProvider: () -> AnalyticsTracker = { LoggerHolder.logger }

    private enum class ScreenName(val label: String) {
        APP_BINDING_REQUIREMENTS("Screen_appBindingRequirements")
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

    private val screenName: String = ScreenName.APP_BINDING_REQUIREMENTS.label

    fun trackScreenView() {
        trackerProvider().trackScreen(screenName)
    }

    fun trackContinueClick() {
        // Arguments go in the order screen, element type, event type, action, so this reports a
        // button click with the action label continue.
        trackerProvider().trackEvent(
            screenName,
            ElementType.BUTTON.label,
            EventType.CLICKED.label,
            ActionLabel.CONTINUE.label
        )
    }
}

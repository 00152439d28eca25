/*
 * Reports analytics for the full binding introduction screen: a screen view and clicks on its
 * continue and info buttons. Each call fetches the tracker from the provider and passes the shared
 * screen label, then the element, event and action labels.
 */
package app.tracking3

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object FullBindingTracker {
    // The tracker is resolved on every call
    private var trackerProvider: () -> AnalyticsTracker = { LoggerHolder.logger }

    private enum class ScreenName(val label: String) {
        FULLBINDING_START("Screen_fullBindingIntroduction")
    }

    private enum class ElementType(val label: String) {
        BUTTON("button")
    }

    private enum class ActionLabel(val label: String) {
        CONTINUE("continue"),
        INFO("info")
    }

    private enum class EventType(val label: String) {
        CLICKED("clicked")
    }

    private val screenName: String = ScreenName.FULLBINDING_START.label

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

    /**
     * Differs from trackContinueClick only in the action label, so the two clicks are told apart
     * by that last argument alone.
     */
    fun trackInfoClick() {
        trackerProvider().trackEvent(
            screenName,
            ElementType.BUTTON.label,
            EventType.CLICKED.label,
            ActionLabel.INFO.label
        )
    }
}

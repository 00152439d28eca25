/*
 * Reports analytics events for a success screen: a screen event and a click on the button leading
 * to the overview. Both methods send the same screen label through the tracker the provider
 * returns at call time.
 */
package app.analytics7

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object IdealSuccessTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: IdealSuccessTracker get() = this

    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenName.FINISH.label

    /**
     * Sends a screen event with the success label, the same tracker call the other trackers make
     * from openScreen.
     */
    fun closeScreen() {
        trackerProvider().trackScreen(screenName)
    }

    fun trackFinishClicked() {
        trackerProvider().trackClick(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            actionType = ActionType.CLICKED.label,
            elementName = ElementName.TO_OVERVIEW.label
        )
    }

    private enum class ScreenName(val label: String) {
        FINISH("Screen_idealSuccessful")
    }

    private enum class ElementType(val label: String) {
        BUTTON("button")
    }

    private enum class ActionType(val label: String) {
        CLICKED("clicked")
    }

    private enum class ElementName(val label: String) {
        TO_OVERVIEW("toOverview")
    }
}

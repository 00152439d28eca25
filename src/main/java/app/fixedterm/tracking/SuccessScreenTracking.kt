/*
 * Reports button clicks on the fixed-term success screen to the tracker that trackerProvider
 * supplies. Each track call sends the current screenName, a button element type, a clicked action
 * and one target label. screenName is shared state on the object: setChildMode picks the child or
 * adult screen key and tags the tracker with it. For a child flow it has to run before the track
 * calls, or they report under the adult key.
 */
package app.fixedterm.tracking

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

internal object SuccessScreenTracking {
    fun trackContinue() {
        trackerProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            Action.CLICKED.label,
            Target.CONTINUE.label,
        )
    }

    fun trackLink() {
        trackerProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            Action.CLICKED.label,
            Target.LINK.label,
        )
    }

    fun trackInfo() {
        trackerProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            Action.CLICKED.label,
            Target.INFO.label,
        )
    }

    fun setChildMode(isChildFlow: Boolean) {
        screenName = if (isChildFlow) ScreenKey.CHILD_SUCCESS_SCREEN.label
                     else ScreenKey.SUCCESS_SCREEN.label
        trackerProvider().tagged(screenName)
    }

    private enum class ElementType(val label: String) { BUTTON("button") }
    private enum class Action(val label: String) { CLICKED("clicked") }
    private enum class Target(val label: String) {
        CONTINUE("continue"),
        INFO("info"),
        LINK("link"),
    }

    private enum class ScreenKey(val label: String) {
        SUCCESS_SCREEN("Screen_fixedTermAccount_termsAndConditions"),
        CHILD_SUCCESS_SCREEN("Screen_fixedTermAccountChild_termsAndConditions"),
    }

    /**
     * The provider is invoked for every event, so the tracker is fetched from LoggerHolder each
     * time rather than held.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * Starts on the adult key, so clicks tracked before any setChildMode call go out under it.
     */
    private var screenName: String = ScreenKey.SUCCESS_SCREEN.label
}

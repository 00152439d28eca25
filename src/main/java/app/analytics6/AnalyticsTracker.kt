package app.analytics6

import analytics.AnalyticsLogger
import analytics.source.LoggerHolder

object AnalyticsTracker {

    /**
     * Resolved on every call rather than captured once, so each event goes to whatever logger the
     * holder returns at that moment.
     */
    private var editorProvider: () -> AnalyticsLogger =
        LoggerHolder::logger
    /**
     * Every event and screen view from this tracker is reported under this single screen name.
     */
    private val screenName =
        ScreenName.EDIT_ACCOUNT_OVERVIEW.value

    private enum class ScreenName(val value: String) {
        EDIT_ACCOUNT_OVERVIEW("Screen_editAccountOverview")
    }

    private enum class ElementKind(val value: String) { TOGGLE("toggle"), CELL("cell") }
    private enum class StateChange(val value: String) { TOGGLED("toggled"), MOVED("moved") }
    private enum class ActionKind(val value: String) { VISIBILITY("visibility"), REORDER("reorder") }

    fun trackVisibilityToggle() {
        editorProvider().logEvent(
            screenName,
            ElementKind.TOGGLE.value,
            StateChange.TOGGLED.value,
            ActionKind.VISIBILITY.value
        )
    }

    fun trackReorder() {
        editorProvider().logEvent(
            screenName,
            ElementKind.CELL.value,
            StateChange.MOVED.value,
            ActionKind.REORDER.value
        )
    }

    fun trackScreenView() {
        editorProvider().trackScreen(screenName)
    }
}

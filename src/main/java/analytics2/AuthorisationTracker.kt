/*
 * Reports the authorisation-success screen view and a click on its logout button to the logger
 * from LoggerHolder::logger, with both events using the same fixed screen label.
 */
package analytics2

import analytics.source.LoggerHolder

object AuthorisationTracker {

    /**
     * Kept as a reference and invoked on every event, so each event goes to whatever logger
     * LoggerHolder::logger returns at that moment.
     */
    private var pageFunction = LoggerHolder::logger

    private val screenName: String = ScreenName.FINISH.label

    private enum class ScreenName(
        val label: String,
    ) {
        FINISH("Screen_authorisationSuccessful"),
    }

    private enum class ElementType(
        val label: String,
    ) {
        BUTTON("button"),
    }

    private enum class ControlId(
        val label: String,
    ) {
        LOGOUT("logout"),
    }

    private enum class EventType(
        val label: String,
    ) {
        CLICKED("clicked"),
    }

    fun finish() = pageFunction().trackScreen(
        screenName,
    )

    fun logout() = pageFunction().track(
        screenName,
        ElementType.BUTTON.label,
        EventType.CLICKED.label,
        ControlId.LOGOUT.label,
    )
}

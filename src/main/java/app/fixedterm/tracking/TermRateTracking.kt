/*
 * Reports clicks on the fixed-term interest-rate screen. Continue, info and rate selection each
 * send one track event with a button element type, a clicked action and their target label, under
 * the current screenName. setChildMode chooses between the adult and child rate-screen keys, keeps
 * that choice for all later events and tags the tracker with it. The mode stays until setChildMode
 * is called again.
 */
package app.fixedterm.tracking

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

internal object TermRateTracking {
    fun trackContinue() {
        trackerProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            Action.CLICKED.label,
            Target.CONTINUE.label,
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

    fun trackRateSelection() {
        trackerProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            Action.CLICKED.label,
            Target.RATE_SELECTION.label,
        )
    }

    fun setChildMode(isChildFlow: Boolean) {
        screenName = if (isChildFlow) ScreenKey.CHILD_TERM_INTEREST_RATE.label
                     else ScreenKey.TERM_INTEREST_RATE.label
        // Tagging happens on every call, even when the chosen name is the same as before.
        trackerProvider().tagged(screenName)
    }

    private enum class ElementType(val label: String) {
        BUTTON("button"),
    }

    private enum class Action(val label: String) {
        CLICKED("clicked"),
    }

    private enum class Target(val label: String) {
        CONTINUE("continue"),
        INFO("info"),
        RATE_SELECTION("rateSelection"),
    }

    private enum class ScreenKey(val label: String) {
        TERM_INTEREST_RATE("Screen_fixedTermAccount_termInterestRate"),
        CHILD_TERM_INTEREST_RATE("Screen_fixedTermAccountChild_termInterestRate"),
    }

    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * The default is the adult key until setChildMode changes it.
     */
    private var screenName: String = ScreenKey.TERM_INTEREST_RATE.label
}

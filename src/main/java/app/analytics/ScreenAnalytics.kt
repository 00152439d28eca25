package app.analytics

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Screen-level analytics for the ideal2 authenticate profile success screen.
 *
 * Captures screen view and user interactions (clicks) for event tracking.
 */
object ScreenAnalytics {
    /** This object, as callers reach it. */
    val instance: ScreenAnalytics get() = this


    /**
     * Named screens for analytics tracking.
     */
    enum class ScreenName(val value: String) {
        IDEAL2_AUTHENTICATE_PROFILE_SUCCESS("Screen_ideal2_authenticateProfileSuccess"),
    }

    /**
     * Screen element types for analytics tracking.
     */
    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    /**
     * Button identifiers for analytics tracking.
     */
    private enum class ButtonId(val value: String) {
        CONFIRM("confirm"),
    }

    /**
     * User interaction action types for analytics tracking.
     */
    private enum class ClickAction(val value: String) {
        CLICKED("clicked"),
    }

    /**
     * The tracker is read on every call rather than once, so a later change to the logger is used.
     */
    private var provider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * Both events below report under this one screen name.
     */
    private val screenName: String = ScreenName.IDEAL2_AUTHENTICATE_PROFILE_SUCCESS.value

    /** Tracks the screen view event. */
    fun trackScreenView() {
        provider().trackScreen(screenName)
    }

    /**
     * Tracks Confirm button click.
     */
    fun trackConfirmClick() {
        val element = ElementType.BUTTON.value
        val action = ClickAction.CLICKED.value
        val userAction = ButtonId.CONFIRM.value

        // The tracker takes the screen, element type, action and element id in this order.
        provider().trackEvent(
            screenName,
            element,
            action,
            userAction,
        )
    }
}

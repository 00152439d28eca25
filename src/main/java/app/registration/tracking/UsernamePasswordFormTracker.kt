/*
 * Records analytics for the username and password form screen: a screen view and clicks on info
 * and continue. Both clicks go through trackEvent with the fixed screen name, element "button" and
 * action "clicked", and differ only in the target string.
 */
package app.registration.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object UsernamePasswordFormTracker {
    /** This object, for callers that ask for the instance. */
    val instance: UsernamePasswordFormTracker get() = this

    private val screenName = ScreenId.REGISTRATION_USERNAME_PASSWORD_FORM.value
    /**
     * Invoked per event rather than cached, so each event reaches the current result of
     * LoggerHolder.getLogger.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun trackScreenView() = trackerProvider().trackScreenView(screenName)

    fun clickInfo() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.INFO
    )

    fun clickContinue() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.CONTINUE
    )

    private fun trackEvent(
        element: Element,
        action: Action,
        target: Target
    ) {
        // clickContinue sends "Screen_registration_usernamePasswordForm", "button", "clicked",
        // "continue".
        trackerProvider().trackEvent(
            screenName = screenName,
            elementType = element.value,
            action = action.value,
            target.value
        )
    }

    private enum class ScreenId(val value: String) {
        REGISTRATION_USERNAME_PASSWORD_FORM("Screen_registration_usernamePasswordForm"),
    }

    private enum class Element(val value: String) {
        BUTTON("button"),
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    /**
     * These target strings match the success screen's; only the screen name separates form events
     * from success events.
     */
    private enum class Target(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
    }
}

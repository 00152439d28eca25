/*
 * Records analytics for the username and password success screen: a screen view and clicks on info
 * and continue. The screen name is a constant set at initialization. Both clicks send it through
 * trackEvent with element "button" and action "clicked" and their own target.
 */
package app.registration.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object UsernamePasswordSuccessTracker {
    /** This object, for callers that ask for the instance. */
    val instance: UsernamePasswordSuccessTracker get() = this

    private val screenName = ScreenId.REGISTRATION_USERNAME_PASSWORD_SUCCESS.value
    /**
     * Looked up anew at every event, so the tracker used is whatever LoggerHolder.getLogger
     * returns at that call.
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
        // clickInfo sends "Screen_registration_usernamePasswordSuccess", "button", "clicked",
        // "info".
        trackerProvider().trackEvent(
            screenName = screenName,
            elementType = element.value,
            action = action.value,
            target.value
        )
    }

    private enum class ScreenId(val value: String) {
        REGISTRATION_USERNAME_PASSWORD_SUCCESS("Screen_registration_usernamePasswordSuccess"),
    }

    private enum class Element(val value: String) {
        BUTTON("button"),
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    /**
     * Same strings as the form screen's targets, so reports must group by screen name to tell a
     * continue here from one on the form.
     */
    private enum class Target(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
    }
}

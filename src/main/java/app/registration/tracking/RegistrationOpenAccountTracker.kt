/*
 * Records analytics for the open-an-account screen: a screen view and clicks on info, access code
 * and open URL. The screen name is fixed when the object is initialized. Every click is reported
 * as element "button" and action "clicked", with the target string from the Target enum.
 */
package app.registration.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object RegistrationOpenAccountTracker {
    /** This object, for callers that ask for the instance. */
    val instance: RegistrationOpenAccountTracker get() = this

    private val screenName = ScreenId.REGISTRATION_OPEN_AN_ACCOUNT.value
    /**
     * Called on each event, not cached, so events reach the tracker LoggerHolder.getLogger returns
     * at that time.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun trackScreenView() = trackerProvider().trackScreenView(screenName)

    fun clickInfo() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.INFO
    )

    fun clickAccessCode() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.ACCESS_CODE
    )

    fun clickOpenUrl() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.OPEN_URL
    )

    private fun trackEvent(
        element: Element,
        action: Action,
        target: Target
    ) {
        // clickOpenUrl, for example, sends "Screen_openAnAccount", "button", "clicked", "openUrl".
        trackerProvider().trackEvent(
            screenName = screenName,
            elementType = element.value,
            action = action.value,
            target.value
        )
    }

    private enum class ScreenId(val value: String) {
        REGISTRATION_OPEN_AN_ACCOUNT("Screen_openAnAccount"),
    }

    private enum class Element(val value: String) {
        BUTTON("button"),
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Target(val value: String) {
        INFO("info"),
        OPEN_URL("openUrl"),
        ACCESS_CODE("accessCode"),
    }
}

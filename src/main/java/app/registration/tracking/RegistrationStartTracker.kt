/*
 * Records analytics for the registration start screen: a screen view and clicks on access account,
 * open account, access code and help. All calls share one constant screen name. Clicks pass
 * through trackEvent, which sends element "button", action "clicked" and the target string for the
 * button.
 */
package app.registration.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object RegistrationStartTracker {
    /** This object, for callers that ask for the instance. */
    val instance: RegistrationStartTracker get() = this

    private val screenName = ScreenId.REGISTRATION_START.value
    /**
     * Invoked per event rather than cached, so each event goes to whatever LoggerHolder.getLogger
     * returns then.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun trackScreenView() = trackerProvider().trackScreenView(screenName)

    fun clickAccessAccount() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.ACCESS_ACCOUNT
    )

    fun clickOpenAccount() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.OPEN_ACCOUNT
    )

    /**
     * Sends target "accessCode", the same string the open-account screen uses; only the screen
     * name tells the two apart.
     */
    fun clickAccessCode() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.ACCESS_CODE
    )

    fun clickChooseHelp() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.CHOOSE_HELP
    )

    private fun trackEvent(
        element: Element,
        action: Action,
        target: Target
    ) {
        // clickChooseHelp sends "Screen_registrationStart", "button", "clicked", "chooseHelp".
        trackerProvider().trackEvent(
            screenName = screenName,
            elementType = element.value,
            action = action.value,
            target.value
        )
    }

    private enum class ScreenId(val value: String) {
        REGISTRATION_START("Screen_registrationStart"),
    }

    private enum class Element(val value: String) {
        BUTTON("button"),
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Target(val value: String) {
        ACCESS_ACCOUNT("accessAccount"),
        OPEN_ACCOUNT("openAccount"),
        ACCESS_CODE("accessCode"),
        CHOOSE_HELP("chooseHelp"),
    }
}

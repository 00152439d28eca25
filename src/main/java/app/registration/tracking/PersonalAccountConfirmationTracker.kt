/*
 * Records analytics for the personal-account-only confirmation screen: one screen view plus button
 * clicks on info, yes and no. Every public call goes through the tracker returned by
 * trackerProvider. Each click is sent as a fixed screen name, element "button", action "clicked"
 * and a target string taken from the private enums below.
 */
package app.registration.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object PersonalAccountConfirmationTracker {
    /** This object, for callers that ask for the instance. */
    val instance: PersonalAccountConfirmationTracker get() = this

    private val screenName = ScreenId.REGISTRATION_PERSONAL_ACCOUNT_ONLY_CONFIRMATION.value
    /**
     * Called on every event rather than stored, so events go to whichever tracker
     * LoggerHolder.getLogger returns at that moment.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun trackScreenView() = trackerProvider().trackScreenView(screenName)

    fun clickInfo() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.INFO
    )

    fun clickYes() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.YES
    )

    fun clickNo() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.NO
    )

    private fun trackEvent(
        element: Element,
        action: Action,
        target: Target
    ) {
        // clickYes, for example, sends screen
        // "Screen_registration_personalAccountOnlyConfirmation", element "button", action
        // "clicked" and target "yes".
        trackerProvider().trackEvent(
            screenName = screenName,
            elementType = element.value,
            action = action.value,
            target.value
        )
    }

    private enum class ScreenId(val value: String) {
        REGISTRATION_PERSONAL_ACCOUNT_ONLY_CONFIRMATION("Screen_registration_personalAccountOnlyConfirmation"),
    }

    private enum class Element(val value: String) {
        BUTTON("button"),
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Target(val value: String) {
        NO("no"),
        YES("yes"),
        INFO("info"),
    }
}

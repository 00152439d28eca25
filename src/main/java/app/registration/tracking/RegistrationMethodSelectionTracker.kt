/*
 * Records analytics for the registration method selection screen, which opens in business, junior
 * or personal-account-only variants. Each open call stores that variant's name in screenName and
 * logs a screen view. Every later click reuses the stored name with element "button", action
 * "clicked" and a per-method target. The object holds this name as shared state, so an open call
 * must come first for clicks to be attributed to the right variant.
 */
package app.registration.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object RegistrationMethodSelectionTracker {
    /** This object, for callers that ask for the instance. */
    val instance: RegistrationMethodSelectionTracker get() = this

    // Click events are reported under the selection screen variant that was opened last
    private var screenName = ScreenId.REGISTRATION_METHOD_SELECTION_BUSINESS.value
    /**
     * Invoked at each event instead of cached, so the current result of LoggerHolder.getLogger
     * receives it.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    /**
     * Until one of these three is called, screenName keeps its business default, so earlier clicks
     * are reported as business.
     */
    fun openBusinessMethodSelection() = trackScreen(ScreenId.REGISTRATION_METHOD_SELECTION_BUSINESS)
    fun openJuniorMethodSelection() = trackScreen(ScreenId.REGISTRATION_METHOD_SELECTION_JUNIOR)
    fun openPersonalAccountOnlyMethodSelection() = trackScreen(ScreenId.REGISTRATION_METHOD_SELECTION_PERSONAL_ACCOUNT_ONLY)

    fun clickInfo() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.INFO
    )

    fun clickAlternativeInfo() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.ALTERNATIVE_INFO
    )

    fun clickAlternativeMethod() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.ALTERNATIVE_METHOD
    )

    fun clickAppToApp() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.APP_TO_APP
    )

    fun clickParentJunior() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.PARENT_JUNIOR
    )

    fun clickAppBinding() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.APP_BINDING
    )

    fun clickDigipass() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.DIGIPASS
    )

    fun clickUsernamePassword() = trackEvent(
        element = Element.BUTTON,
        action = Action.CLICKED,
        target = Target.USERNAME_PASSWORD
    )

    private fun trackScreen(id: ScreenId) {
        // Stored before logging so the screen view and all following clicks carry the same name.
        screenName = id.value
        trackerProvider().trackScreenView(screenName)
    }

    private fun trackEvent(
        element: Element,
        action: Action,
        target: Target
    ) {
        // After openJuniorMethodSelection, clickDigipass sends
        // "Screen_registration_methodSelection_junior", "button", "clicked", "digipass".
        trackerProvider().trackEvent(
            screenName = screenName,
            elementType = element.value,
            action = action.value,
            target.value
        )
    }

    private enum class ScreenId(val value: String) {
        REGISTRATION_METHOD_SELECTION_BUSINESS("Screen_registration_methodSelection_business"),
        REGISTRATION_METHOD_SELECTION_PERSONAL_ACCOUNT_ONLY("Screen_registration_methodSelection_personalAccountOnly"),
        REGISTRATION_METHOD_SELECTION_JUNIOR("Screen_registration_methodSelection_junior"),
    }

    private enum class Element(val value: String) {
        BUTTON("button"),
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    /**
     * Each value string becomes the event target; a value added here is only sent once a click
     * function above passes it to trackEvent.
     */
    private enum class Target(val value: String) {
        INFO("info"),
        ALTERNATIVE_INFO("alternativeInfo"),
        ALTERNATIVE_METHOD("alternativeMethod"),
        APP_TO_APP("appToApp"),
        PARENT_JUNIOR("parentJunior"),
        APP_BINDING("appBinding"),
        DIGIPASS("digipass"),
        USERNAME_PASSWORD("usernamePassword"),
    }
}

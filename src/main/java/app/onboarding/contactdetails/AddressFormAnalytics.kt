/*
 * Sends analytics events for the address form screen, all tagged with one fixed screen name. Each
 * click method sends a single button-click event that differs from the others only in its target
 * string, and trackScreenView sends a screen-view event instead. The methods keep no state between
 * calls, so they can be called in any order.
 */
package app.onboarding.contactdetails

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object AddressFormAnalytics {
    /**
     * This is a bound reference, so LoggerHolder.instance is captured once when the object
     * initializes, but its logger is read again on every call.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenName = Screen.CONTACT_DETAILS_ADDRESS_FORM.value

    /**
     * The arguments are positional: screen, element type, event type, then target.
     */
    fun trackContinue() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.CONTINUE.value
    )

    fun trackFind() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.FIND.value
    )

    fun trackManual() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.MANUAL.value
    )

    fun trackInfo() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.INFO.value
    )

    fun trackScreenView() = trackerProvider().trackScreen(screenName = screenName)

    private enum class EventType(val value: String) {
        CLICKED("clicked"),
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class Target(val value: String) {
        CONTINUE("continue"),
        FIND("find"),
        MANUAL("manual"),
        INFO("info"),
    }

    private enum class Screen(val value: String) {
        CONTACT_DETAILS_ADDRESS_FORM("Screen_onboardingContactDetails_addressForm"),
    }
}

/*
 * Reports analytics for the phone number entry screen. It sends a screen view and button clicks
 * for continue, info, opening the dial code picker, and picking a dial code. Each method builds
 * one event from the shared screen name plus fixed element, event and target strings. It then
 * passes that event to the tracker obtained from trackerProvider at call time.
 */
package app.onboarding.contactdetails

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object PhoneNumberEntryAnalytics {
    /** This object, for callers that ask for the instance. */
    val instance: PhoneNumberEntryAnalytics get() = this

    /**
     * The holder instance is captured when this object initializes, and its logger is read on each
     * event.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenName = Screen.CONTACT_DETAILS_PHONE_NUMBER_ENTRY.value

    /**
     * The order of these four strings must match the parameters of track, and each value passed
     * here is a plain String.
     */
    fun trackContinue() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.CONTINUE.value
    )

    fun trackDialCodePicked() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.DIAL_CODE_PICKED.value
    )

    fun trackInfo() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.INFO.value
    )

    fun trackOpenDialCodePicker() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.OPEN_DIAL_CODE_PICKER.value
    )

    fun trackScreenView() = trackerProvider().trackScreen(screenName = screenName)

    private enum class EventType(val value: String) {
        CLICKED("clicked"),
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    /**
     * These targets are sent verbatim in camelCase, so renaming one changes the value that
     * analytics receives.
     */
    private enum class Target(val value: String) {
        CONTINUE("continue"),
        OPEN_DIAL_CODE_PICKER("openDialCodePicker"),
        DIAL_CODE_PICKED("dialCodePicked"),
        INFO("info"),
    }

    private enum class Screen(val value: String) {
        CONTACT_DETAILS_PHONE_NUMBER_ENTRY("Screen_onboardingContactDetails_phoneNumberEntry"),
    }
}

/*
 * Reports the historical address form screen's screen views and its button clicks for continue,
 * info and the country picker. Every event goes through the tracker returned by trackerProvider
 * and carries the same screen name. No call depends on an earlier one.
 */
package app.onboarding.contactdetails

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object HistoricalAddressFormAnalytics {
    /** This object, for callers that ask for the instance. */
    val instance: HistoricalAddressFormAnalytics get() = this

    /**
     * This is invoked at the start of each track method, so the logger is fetched fresh for every
     * event rather than held.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenName = Screen.CONTACT_DETAILS_HISTORICAL_ADDRESS_FORM.value

    fun trackContinue() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.CONTINUE.value
    )

    fun trackInfo() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.INFO.value
    )

    fun trackCountryPicker() = trackerProvider().track(
        screenName,
        ElementType.BUTTON.value,
        EventType.CLICKED.value,
        Target.COUNTRY_PICKER.value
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
        INFO("info"),
        /**
         * The string is sent exactly as written as the event target, so any report that filters on
         * "country_picker" depends on this spelling.
         */
        COUNTRY_PICKER("country_picker"),
    }

    private enum class Screen(val value: String) {
        CONTACT_DETAILS_HISTORICAL_ADDRESS_FORM("Screen_onboardingContactDetails_historicalAddressForm"),
    }
}

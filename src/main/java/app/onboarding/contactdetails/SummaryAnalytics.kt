/*
 * Reports analytics for the contact details summary screen: one screen view and the continue and
 * info button clicks. All three methods fetch a tracker from trackerProvider and send events
 * labelled with the same screen name.
 */
package app.onboarding.contactdetails

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object SummaryAnalytics {
    /** This object, for callers that ask for the instance. */
    val instance: SummaryAnalytics get() = this

    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    /**
     * This is resolved once when the object initializes and reused by every event it sends.
     */
    private val screenName = Screen.CONTACT_DETAILS_SUMMARY.value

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

    fun trackScreenView() = trackerProvider().trackScreen(screenName = screenName)

    private enum class EventType(val value: String) {
        CLICKED("clicked"),
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    /**
     * Only these two targets exist for this screen, and a new button needs both a constant here
     * and a matching track method.
     */
    private enum class Target(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
    }

    private enum class Screen(val value: String) {
        CONTACT_DETAILS_SUMMARY("Screen_onboardingContactDetails_summary"),
    }
}

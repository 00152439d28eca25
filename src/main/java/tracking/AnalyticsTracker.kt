package tracking

import analytics.source.describeCategory
import app.domain2.AppFeature

/**
 * Where the app's analytics go: screen views and events. [analytics.reporting.ReportSender] sends
 * them to the analytics server and [analytics.source.FeedbackLogger] writes them to the log; the
 * trackers reach the current one through [analytics.source.LoggerHolder].
 *
 * The trackers name a screen view and an event in many ways; every name leads to [sendScreen] or
 * [sendEvent].
 */
interface AnalyticsTracker {

    /** Reports that [screenName] was shown; written to the debug log unless overridden. */
    fun sendScreen(screenName: String) = logDebug(screenName)

    /** Reports an event on [screenName]; written to the log as details unless overridden. */
    fun sendEvent(screenName: String, elementType: String, interaction: String, elementName: String, value: Int? = null) =
        logDetails(elementType, interaction, elementName, screenName, value)

    /** Reports which remote feature toggles are on; written to the log unless overridden. */
    fun sendFeatureToggles(features: Set<AppFeature>) = logValues(features.map { describeCategory(it) }.toSet())

    fun logDebug(message: String) {}

    fun logDetails(tag: String, key: String, value: String, group: String, count: Int?) {}

    fun logValues(values: Set<String?>) {}

    fun track(screenName: String) = sendScreen(screenName)

    fun track(screenName: String, elementType: String, actionType: String, value: String) =
        sendEvent(screenName, elementType, actionType, value)

    fun trackScreen(screenName: String) = sendScreen(screenName)

    fun trackScreenView(screenName: String) = sendScreen(screenName)

    fun trackView(screenName: String) = sendScreen(screenName)

    fun logScreenView(screenName: String) = sendScreen(screenName)

    fun logScreen(screenName: String) = sendScreen(screenName)

    fun sendScreenView(screenName: String) = sendScreen(screenName)

    fun showScreen(screenName: String) = sendScreen(screenName)

    fun setScreen(screenName: String) = sendScreen(screenName)

    fun screenView(screenName: String) = sendScreen(screenName)

    fun screenName(screenName: String) = sendScreen(screenName)

    fun endScreen(screenName: String) = sendScreen(screenName)

    fun dismiss(screenName: String) = sendScreen(screenName)

    fun tagged(screenName: String) = sendScreen(screenName)

    fun removeAccessProfile(screenName: String) = sendScreen(screenName)

    fun logEvent(eventName: String) = sendScreen(eventName)

    fun logEvent(screen: String, action: String, nextActivity: String, reason: String) =
        sendEvent(screen, action, nextActivity, reason)

    fun trackEvent(screenName: String, elementType: String, action: String, target: String) =
        sendEvent(screenName, elementType, action, target)

    fun trackClick(screenName: String, elementType: String, actionType: String, elementName: String) =
        sendEvent(screenName, elementType, actionType, elementName)

    fun trackAction(screenName: String, elementType: String, interactionType: String, target: String) =
        sendEvent(screenName, elementType, interactionType, target)

    fun click(location: String, element: String, event: String, target: String) =
        sendEvent(location, element, event, target)

    fun logClickEvent(screenName: String, elementType: String, event: String, action: String) =
        sendEvent(screenName, elementType, event, action)

    fun onPeekByName(screenName: String) = sendScreen(screenName)

    fun onClick(screenName: String, elementType: String, event: String, action: String) =
        sendEvent(screenName, elementType, event, action)
}

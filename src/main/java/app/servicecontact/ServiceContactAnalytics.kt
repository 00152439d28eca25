/*
 * Logs service-contact screen views and clicks, each tagged with the same screen name plus a fixed
 * element type and action label. Example: openChat logs Screen_service_contact, button, clicked,
 * openChat.
 */
package app.servicecontact

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object ServiceContactAnalytics {

    /**
     * This is a function, not a stored tracker, so the logger is fetched from LoggerHolder on
     * every call.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private enum class ScreenName(val label: String) { SERVICE_CONTACT("Screen_service_contact") }
    private enum class ElementType(val label: String) { SERVICE_QUICK_ACTION("service-quick-action"), WEBVIEW("webView"), BUTTON("button") }
    private enum class ContactAction(val label: String) { OPEN_CONTACT_OPTIONS("openContactOptions"), OPEN_CHAT("openChat") }
    private enum class AnalyticsAction(val label: String) { CLICKED("clicked"), OPEN_EXTERNAL_URL("openExternalURL") }

    private val screenName = ScreenName.SERVICE_CONTACT.label

    fun openChat() {
        val analytics = screenProvider()
        analytics.logEvent(screenName, ElementType.BUTTON.label, AnalyticsAction.CLICKED.label, ContactAction.OPEN_CHAT.label)
    }

    fun openContactOptions() {
        screenProvider().logEvent(screenName, ElementType.BUTTON.label, AnalyticsAction.CLICKED.label, ContactAction.OPEN_CONTACT_OPTIONS.label)
    }

    /**
     * The caller's label is logged verbatim as the event detail.
     */
    fun trackQuickAction(label: String) {
        screenProvider().logEvent(screenName, ElementType.SERVICE_QUICK_ACTION.label, AnalyticsAction.CLICKED.label, label)
    }

    fun trackScreenView() {
        screenProvider().trackScreenView(screenName)
    }

    /**
     * The full URL is logged as the event detail.
     */
    fun openExternalUrl(url: String) {
        screenProvider().logEvent(screenName, ElementType.WEBVIEW.label, AnalyticsAction.OPEN_EXTERNAL_URL.label, url)
    }
}

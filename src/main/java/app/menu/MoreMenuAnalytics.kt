/*
 * Reports more-menu analytics: a screen view and a logout button click, with labels taken from
 * private enums. The tracker is fetched on every call through analyticsController, which defaults
 * to LoggerHolder::logger.
 */
package app.menu

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object MoreMenuAnalytics {
    fun trackScreenView() {
        analyticsController().trackScreen(ScreenName.MORE_MENU.label)
    }

    fun trackLogoutClick() {
        // The event fields are sent in this order: screen, element, action, target. The values are
        // Screen_more_menu, button, clicked, logout.
        analyticsController().trackEvent(
            screenName = ScreenName.MORE_MENU.label,
            ElementName.BUTTON.label,
            ActionName.CLICKED.label,
            TargetName.LOGOUT.label
        )
    }

    private var analyticsController: () -> AnalyticsTracker = LoggerHolder::logger

    private enum class ScreenName(val label: String) {
        MORE_MENU("Screen_more_menu")
    }

    private enum class ElementName(val label: String) {
        BUTTON("button")
    }

    private enum class ActionName(val label: String) {
        CLICKED("clicked")
    }

    private enum class TargetName(val label: String) {
        LOGOUT("logout")
    }
}

/*
 * Sends analytics through a tracker fetched from LoggerHolder on each call. The two open methods
 * record a screen view by label, and trackBlockClicked records a button click on the details
 * screen with the block scope. The private enums only hold the fixed strings handed to the
 * tracker.
 */
package app.devicemanagement.navigation

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Navigation-layer tracking for the device management flow. Tracks clicks and screen views.
 */
object DeviceManagementNavigator {

    /**
     * The bound reference reads LoggerHolder.instance once, when this object initialises, but
     * getLogger runs again on every call.
     */
    private val viewModelProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    fun openOverview() {
        viewModelProvider().trackScreen(ScreenName.OVERVIEW.label)
    }

    fun openDetails() {
        viewModelProvider().trackScreen(ScreenName.DETAILS.label)
    }

    fun trackBlockClicked() {
        viewModelProvider().trackEvent(
            ScreenName.DETAILS.label,
            ElementKind.BUTTON.label,
            ClickEvent.CLICKED.label,
            ClickScope.BLOCK.label,
        )
    }

    private enum class ScreenName(val label: String) {
        OVERVIEW("Screen_deviceManagement_overview"),
        DETAILS("Screen_deviceManagement_details"),
    }

    private enum class ElementKind(val label: String) {
        BUTTON("button"),
    }

    private enum class ClickEvent(val label: String) {
        CLICKED("clicked"),
    }

    private enum class ClickScope(val label: String) {
        BLOCK("block"),
    }
}

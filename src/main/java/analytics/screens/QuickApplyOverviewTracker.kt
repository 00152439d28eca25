package analytics.screens

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Tracks user interaction events for the QuickApplyOverview.
 *
 * This object provides static methods to track interactions and events related to the QuickApplyOverview screen.
 * It defines enumerations for screen names, button elements, click actions, and info elements.
 */
object QuickApplyOverviewTracker {

    /**
     * The bound reference reads LoggerHolder.instance once but fetches logger on every call, so a
     * logger replaced on that instance is picked up.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    /**
     * Enumeration of screen names included in this tracker.
     *
     * @property value The corresponding string value.
     */
    private enum class ScreenName(val value: String) {
        QUICK_APPLY_PRODUCTS_OVERVIEW("Screen_quick_apply_products_overview")
    }

    /**
     * Enumeration of button elements include in this tracker.
     *
     * @property value The corresponding string value.
     */
    private enum class ButtonElement(val value: String) {
        BUTTON("button")
    }

    /**
     * Enumeration of click actions.
     *
     * @property value The corresponding string value.
     */
    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    /**
     * Enumeration of info elements.
     *
     * @property value The corresponding string value.
     */
    private enum class InfoElement(val value: String) {
        INFO("info")
    }

    /**
     * Tracks info button clicks on the quick apply products overview screen.
     */
    fun trackInfoClicked() {
        // Arguments map to screenName, elementType, interaction and elementName. ReportSender
        // sends button and clicked as the label and info as the category.
        screenProvider().sendEvent(screenName, ButtonElement.BUTTON.value, ClickAction.CLICKED.value, InfoElement.INFO.value)
    }

    /**
     * Tracks the view interaction on the QuickApply Overview screen.
     */
    fun trackScreenView() {
        screenProvider().sendScreen(screenName)
    }

    /**
     * Declared last, yet initialized with the object before any method can run.
     */
    private val screenName: String = ScreenName.QUICK_APPLY_PRODUCTS_OVERVIEW.value
}

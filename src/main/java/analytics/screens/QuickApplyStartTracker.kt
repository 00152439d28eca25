package analytics.screens

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Tracks user interaction events for the QuickApplyStart.
 *
 * This object provides static methods to track interactions and events related to the QuickApplyStart screen.
 * It defines enumerations for screen names, button elements, click actions, and start options.
 */
object QuickApplyStartTracker {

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
    private enum class StartScreen(val value: String) {
        /**
         * This literal is the screen name reported by both the screen view and every click.
         */
        QUICK_APPLY_START("Screen_quick_apply_start")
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
     * Enumeration of start options.
     */
    private enum class StartOption(val value: String) {
        /**
         * These strings are sent as elementName, so renaming one changes the category ReportSender
         * records.
         */
        CHOOSE_ACCOUNT("chooseAccount"),
        ACCESS_CODE("accessCode")
    }

    private val screenName: String = StartScreen.QUICK_APPLY_START.value

    /**
     * Track the choose account clicked interaction on the QuickApplyStart Screen.
     *
     * This function tracks and logs interactions related to the Choose Account on QuickApplyStart screen.
     */
    fun trackChooseAccountClicked() {
        // Every click uses the same screen, button element and clicked action. Only the option
        // differs.
        screenProvider().sendEvent(screenName, ButtonElement.BUTTON.value, ClickAction.CLICKED.value, StartOption.CHOOSE_ACCOUNT.value)
    }

    /**
     * Track the access code clicked interaction on the QuickApplyStart Screen.
     *
     * This function tracks and logs interactions related to the Access Code on QuickApplyStart screen
     */
    fun trackAccessCodeClicked() {
        screenProvider().sendEvent(screenName, ButtonElement.BUTTON.value, ClickAction.CLICKED.value, StartOption.ACCESS_CODE.value)
    }

    /**
     * Track the quick apply start screen view.
     *
     * This function logs and tracks viewing the quick apply start screen.
     */
    fun trackScreenView() {
        screenProvider().sendScreen(screenName)
    }
}

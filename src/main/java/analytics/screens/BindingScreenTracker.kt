package analytics.screens

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Tracks user interaction events for the quick apply full binding required screen.
 *
 * This object provides static methods to track interactions and events related to the full binding required screen.
 * It defines enumerations for screen names, button elements, click actions, and button options.
 */
object BindingScreenTracker {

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
    private enum class BindingScreen(val value: String) {
        /**
         * This literal is the screen name reported by both the screen view and every click.
         */
        FULL_BINDING_REQUIRED("Screen_quick_apply_errorFullBindingRequired")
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
     * Enumeration of button options.
     *
     * @property value The corresponding string value.
     */
    private enum class BindingOption(val value: String) {
        /**
         * These strings are sent as elementName, so renaming one changes the category ReportSender
         * records.
         */
        INFO("info"),
        CONTINUE("continue"),
        CANCEL("cancel")
    }

    private val screenName: String = BindingScreen.FULL_BINDING_REQUIRED.value

    /**
     * Track info button clicks on the Binding screen.
     */
    fun trackInfoClicked() {
        // Every click uses the same screen, button element and clicked action. Only the option
        // differs.
        screenProvider().sendEvent(screenName, ButtonElement.BUTTON.value, ClickAction.CLICKED.value, BindingOption.INFO.value)
    }

    /**
     * Track the cancel button click on the Binding screen.
     */
    fun trackCancelClicked() {
        screenProvider().sendEvent(screenName, ButtonElement.BUTTON.value, ClickAction.CLICKED.value, BindingOption.CANCEL.value)
    }

    /**
     * Track the continue button click on the Binding screen.
     */
    fun trackContinueClicked() {
        screenProvider().sendEvent(screenName, ButtonElement.BUTTON.value, ClickAction.CLICKED.value, BindingOption.CONTINUE.value)
    }

    /**
     * Track the view interaction on the Binding screen.
     */
    fun trackScreenView() {
        screenProvider().sendScreen(screenName)
    }
}

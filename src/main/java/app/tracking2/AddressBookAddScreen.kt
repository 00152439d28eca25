/*
 * Sends analytics events for the address book add screen: a screen view and a save-button click,
 * both tagged with the same screen name. Each call gets its tracker from screenSource at the time
 * of the call.
 */
package app.tracking2

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

public object AddressBookAddScreen {
    private enum class Screen(public val value: String) {
        ADDRESS_BOOK_ADD("Screen_addressBook_add"),
    }

    private enum class Element(public val value: String) {
        BUTTON("button"),
    }

    private enum class Control(public val value: String) {
        SAVE("save"),
    }

    private enum class Action(public val value: String) {
        CLICKED("clicked"),
    }

    /**
     * Called on every event instead of being stored, so each event goes to whatever getLogger
     * returns at that moment.
     */
    private var screenSource: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName: String = Screen.ADDRESS_BOOK_ADD.value

    public fun trackScreenView() {
        screenSource().trackScreenView(screenName)
    }

    public fun trackSaveTap() {
        // Arguments are passed in the order screen, element, action, control, and every call in
        // these screen objects uses the same order.
        screenSource().track(screenName, Element.BUTTON.value, Action.CLICKED.value, Control.SAVE.value)
    }
}

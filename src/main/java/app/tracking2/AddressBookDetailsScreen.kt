/*
 * Sends analytics events for the address book details screen: a screen view and clicks on the edit
 * and transfer buttons. Every event carries the same screen name and gets its tracker from
 * screenSource when it fires.
 */
package app.tracking2

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

public object AddressBookDetailsScreen {
    private enum class Screen(public val value: String) {
        ADDRESS_BOOK_DETAILS("Screen_addressBook_details"),
    }

    private enum class Element(public val value: String) {
        BUTTON("button"),
    }

    private enum class Control(public val value: String) {
        EDIT("edit"),

        TRANSFER("transfer"),
    }

    private enum class Action(public val value: String) {
        CLICKED("clicked"),
    }

    /**
     * Called on each event, so events use whatever tracker getLogger returns at that moment.
     */
    private var screenSource: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName: String = Screen.ADDRESS_BOOK_DETAILS.value

    public fun trackScreenView() {
        screenSource().trackScreenView(screenName)
    }

    public fun trackEditTap() {
        // Sends a button click on the edit control, with the screen, element, action and control
        // order used by track.
        screenSource().track(screenName, Element.BUTTON.value, Action.CLICKED.value, Control.EDIT.value)
    }

    public fun trackTransferTap() {
        // The same as the edit tap except for the control value, transfer.
        screenSource().track(screenName, Element.BUTTON.value, Action.CLICKED.value, Control.TRANSFER.value)
    }
}

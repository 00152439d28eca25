/*
 * Sends analytics events for the address book screen: a screen view, a tap on a contact cell and a
 * click on the search button. All events share the screen name of this screen, and the tracker is
 * fetched from screenSource on each call.
 */
package app.tracking2

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

public object AddressBookScreen {
    private enum class Screen(public val value: String) {
        ADDRESS_BOOK("Screen_addressBook"),
    }

    private enum class Element(public val value: String) {
        BUTTON("button"),

        CELL("cell"),
    }

    private enum class Control(public val value: String) {
        CONTACT("contact"),

        SEARCH("search"),
    }

    private enum class Action(public val value: String) {
        CLICKED("clicked"),
    }

    /**
     * Called on every event instead of being stored, so events use the tracker getLogger returns
     * at that moment.
     */
    private var screenSource: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName: String = Screen.ADDRESS_BOOK.value

    public fun trackScreenView() {
        screenSource().trackScreenView(screenName)
    }

    public fun trackContactCellTap() {
        // Logged with the cell element, while search uses the button element.
        screenSource().track(screenName, Element.CELL.value, Action.CLICKED.value, Control.CONTACT.value)
    }

    public fun trackSearchTap() {
        // Button click on the search control, ordered screen, element, action, control.
        screenSource().track(screenName, Element.BUTTON.value, Action.CLICKED.value, Control.SEARCH.value)
    }
}

/*
 * Sends analytics events for the address book overview screen: a screen view, a tap on a contact
 * cell, and clicks on the search, add and change-account buttons. Every event carries the same
 * screen name, and the tracker comes from screenSource at each call. Only the contact tap uses the
 * cell element, while the other taps use the button element.
 */
package app.tracking2

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

public object AddressBookOverviewScreen {
    private enum class Screen(public val value: String) {
        ADDRESS_BOOK_OVERVIEW("Screen_addressBook_overview"),
    }

    private enum class Element(public val value: String) {
        BUTTON("button"),

        CELL("cell"),
    }

    private enum class Control(public val value: String) {
        CONTACT("contact"),

        SEARCH("search"),

        ADD("add"),

        CHANGE_ACCOUNT("change_account"),
    }

    private enum class Action(public val value: String) {
        CLICKED("clicked"),
    }

    /**
     * Called on each event, so events go to whatever getLogger returns when they fire.
     */
    private var screenSource: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName: String = Screen.ADDRESS_BOOK_OVERVIEW.value

    public fun trackScreenView() {
        screenSource().trackScreenView(screenName)
    }

    public fun trackContactCellTap() {
        // Logged as a cell element, not a button, which tells contact taps apart in the data.
        screenSource().track(screenName, Element.CELL.value, Action.CLICKED.value, Control.CONTACT.value)
    }

    public fun trackSearchTap() {
        // Button click with the control search, ordered screen, element, action, control.
        screenSource().track(screenName, Element.BUTTON.value, Action.CLICKED.value, Control.SEARCH.value)
    }

    public fun trackAddTap() {
        screenSource().track(screenName, Element.BUTTON.value, Action.CLICKED.value, Control.ADD.value)
    }

    public fun trackChangeAccountTap() {
        // The control value change_account is sent exactly as written in the enum.
        screenSource().track(screenName, Element.BUTTON.value, Action.CLICKED.value, Control.CHANGE_ACCOUNT.value)
    }
}

/*
 * Sends analytics events for the address book edit screen: a screen view and clicks on the save
 * and delete buttons. All events share one screen name, and the tracker is fetched from
 * screenSource when each event fires.
 */
package app.tracking2

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

public object AddressBookEditScreen {
    private enum class Screen(public val value: String) {
        ADDRESS_BOOK_EDIT("Screen_addressBook_edit"),
    }

    private enum class Element(public val value: String) {
        BUTTON("button"),
    }

    private enum class Control(public val value: String) {
        SAVE("save"),

        DELETE("delete"),
    }

    private enum class Action(public val value: String) {
        CLICKED("clicked"),
    }

    /**
     * Called on every event, so a different tracker from getLogger takes effect at once.
     */
    private var screenSource: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName: String = Screen.ADDRESS_BOOK_EDIT.value

    public fun trackScreenView() {
        screenSource().trackScreenView(screenName)
    }

    public fun trackSaveTap() {
        // Sends a button click on the save control, with the arguments ordered screen, element,
        // action, control.
        screenSource().track(screenName, Element.BUTTON.value, Action.CLICKED.value, Control.SAVE.value)
    }

    public fun trackDeleteTap() {
        // The same as the save tap except that the control is delete.
        screenSource().track(screenName, Element.BUTTON.value, Action.CLICKED.value, Control.DELETE.value)
    }
}

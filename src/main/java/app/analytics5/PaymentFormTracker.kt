/*
 * Records analytics for the payment form screen: a screen view and three interactions. Each is
 * passed to the tracker from screenProvider as screen name, element, action and target strings
 * drawn from the private enums.
 */
package app.analytics5

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

internal object PaymentFormTracker {

    private enum class ScreenName(val value: String) {
        PAYMENT_FORM("Screen_payment_form")
    }

    private enum class EventElement(val value: String) {
        TOGGLE("toggle"),
        DROPDOWN("dropdown"),
        BUTTON("button"),
    }

    private enum class EventAction(val value: String) {
        CHECKED("checked"),
        CLICKED("clicked"),
    }

    private enum class EventTarget(val value: String) {
        ADD_TO_ADDRESS_BOOK("addToAddressBook"),
        ACCOUNT_SELECTION("accountSelection"),
        INFO("info"),
    }

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenName.PAYMENT_FORM.value

    fun onScreenViewed() {
        screenProvider().trackScreenView(screenName)
    }

    /**
     * Only a change to checked is sent; onAddToAddressBookToggled(false) returns without any
     * event, so unchecking leaves no trace in analytics.
     */
    fun onAddToAddressBookToggled(isChecked: Boolean) {
        if (isChecked) {
            screenProvider().track(screenName, EventElement.TOGGLE.value, EventAction.CHECKED.value, EventTarget.ADD_TO_ADDRESS_BOOK.value)
        }
    }

    /**
     * Recorded with the dropdown element, unlike the info event below, which uses button; both
     * share the clicked action.
     */
    fun onAccountSelectionClicked() {
        screenProvider().track(screenName, EventElement.DROPDOWN.value, EventAction.CLICKED.value, EventTarget.ACCOUNT_SELECTION.value)
    }

    fun onInfoClicked() {
        screenProvider().track(screenName, EventElement.BUTTON.value, EventAction.CLICKED.value, EventTarget.INFO.value)
    }
}

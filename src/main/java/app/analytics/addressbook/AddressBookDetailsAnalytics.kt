package app.analytics.addressbook

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

/**
 * Screen tracking for the address book's details screen. The screen's reported name is not part of
 * this source, so the label is the constant's own name.
 */
object AddressBookDetailsAnalytics {

    enum class AddressBookScreen(val screenName: String) {
        ADDRESS_BOOK_DETAILS("ADDRESS_BOOK_DETAILS"),
    }

    /**
     * Read on every call, so events reach whatever logger LoggerHolder exposes at that moment.
     */
    private val trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenName = AddressBookScreen.ADDRESS_BOOK_DETAILS.screenName

    fun trackScreenView() = trackerProvider().trackScreen(screenName)
}
